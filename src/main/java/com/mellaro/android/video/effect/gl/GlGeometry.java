/*
 * Builds the quad vertices, texture coordinates and MVP matrix used to draw an image under GL.
 * fillBuffers takes a rotated and mirrored table from getTextureCoords. It then either shrinks the
 * quad (CENTER_INSIDE) or moves the texture coordinates inward (CENTER_CROP), and writes both
 * arrays into the caller's buffers. computeMvpMatrix works on its own, scaling against
 * referenceSize and shifting by a focus point. addDistance and flipCoord rely on the tables
 * holding only 0 and 1.
 */
package com.mellaro.android.video.effect.gl;

import android.opengl.Matrix;

import com.mellaro.android.video.effect.Rotation;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class GlGeometry {
    /**
     * Each texture table gives one (s, t) pair per vertex, in the same order as cubeVertices:
     * bottom-left, bottom-right, top-left, top-right. With no rotation, bottom-left samples (0,
     * 1), so t runs opposite to y.
     */
    public static final float[] textureNoRotation = new float[] {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };
    public static final float[] textureRotation90 = new float[] {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };
    public static final float[] textureRotation180 = new float[] {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };
    public static final float[] textureRotation270 = new float[] {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    /**
     * Shared by every call, and passed on as is for FIT_XY, so writing into it would change every
     * later quad.
     */
    public static final float[] cubeVertices = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    public enum ScaleMode {
        CENTER_INSIDE,
        CENTER_CROP,
        FIT_XY
    }

    /**
     * An image whose width and height equal this gets a unit scale in computeMvpMatrix, and focus
     * offsets are divided by it.
     */
    private static int referenceSize = 1080;

    private GlGeometry() {
    }

    /**
     * cubeBuffer and textureBuffer must each hold at least 8 floats, and all four sizes must be
     * nonzero because they are divisors. Both buffers are cleared, filled and rewound to position
     * 0.
     */
    public static void fillBuffers(ScaleMode scaleMode,
                                   int imageWidth,
                                   int imageHeight,
                                   int viewWidth,
                                   int viewHeight,
                                   int rotation,
                                   boolean flipHorizontal,
                                   boolean flipVertical,
                                   FloatBuffer cubeBuffer,
                                   FloatBuffer textureBuffer) {

        float[] buffer = getTextureCoords(Rotation.fromInt(rotation), flipHorizontal, flipVertical);

        float[] cube = cubeVertices;

        // 计算缩放因子
        float scaleFactor = Math.max((float) viewWidth / (float) imageWidth, (float) viewHeight / (float) imageHeight);

        // 计算缩放后的图片控件大小
        int scaleWidth = Math.round((float) imageWidth * scaleFactor);
        // Taking the larger ratio makes the scaled image cover the view, so both ratios below are
        // at least about 1. A 1000x500 image in a 500x500 view gives factor 1, a width ratio of 2
        // and a height ratio of 1.
        int scaleHeight = Math.round((float) imageHeight * scaleFactor);

        // 计算宽/图片宽度的比例
        float real_width_div_scale_width = (float) scaleWidth / (float) viewWidth;
        // 计算高/图片高度的比例
        float real_height_div_scale_height = (float) scaleHeight / (float) viewHeight;


        // 根据平铺方式进行缩放/ 等比缩放图片至显示控件大小
        if (scaleMode == ScaleMode.CENTER_INSIDE) {
            // x is divided by the height ratio and y by the width ratio. In the example, x stays
            // ±1 and y becomes ±0.5, so the image fits inside with bands above and below.
            cube = new float[]{
                    GlGeometry.cubeVertices[0] / real_height_div_scale_height, GlGeometry.cubeVertices[1] / real_width_div_scale_width,
                    GlGeometry.cubeVertices[2] / real_height_div_scale_height, GlGeometry.cubeVertices[3] / real_width_div_scale_width,
                    GlGeometry.cubeVertices[4] / real_height_div_scale_height, GlGeometry.cubeVertices[5] / real_width_div_scale_width,
                    GlGeometry.cubeVertices[6] / real_height_div_scale_height, GlGeometry.cubeVertices[7] / real_width_div_scale_width,
            };
        } else if (scaleMode == ScaleMode.FIT_XY) {
            // system default

        } else if (scaleMode == ScaleMode.CENTER_CROP) {
            // This is the amount cut from each texture edge. A width ratio of 2 gives (1 - 1/2) /
            // 2 = 0.25, so s spans 0.25 to 0.75, showing the middle half.
            float distHorizontal = (1 - 1 / real_width_div_scale_width) / 2;
            float distVertical = (1 - 1 / real_height_div_scale_height) / 2;

            // At 90 or 270 degrees, s follows the screen's vertical axis, so the two cut amounts
            // trade places.
            if (Rotation.fromInt(rotation) == Rotation.ROTATION_90 || Rotation.fromInt(rotation) == Rotation.ROTATION_270) {
                float d = distHorizontal;
                distHorizontal = distVertical;
                distVertical = d;
            }

            buffer = new float[]{
                    addDistance(buffer[0], distHorizontal), addDistance(buffer[1], distVertical),
                    addDistance(buffer[2], distHorizontal), addDistance(buffer[3], distVertical),
                    addDistance(buffer[4], distHorizontal), addDistance(buffer[5], distVertical),
                    addDistance(buffer[6], distHorizontal), addDistance(buffer[7], distVertical),
            };
        }

        //  清空顶点缓冲区
        cubeBuffer.clear();
        // 将顶点数据写入顶点缓冲区
        cubeBuffer.put(cube).position(0);

        // 清空纹理缓冲区
        textureBuffer.clear();
        // 将纹理数据写入纹理缓冲区
        textureBuffer.put(buffer).position(0);
    }


    /**
     * Calculates mvpMatrix.
     */
    public static void computeMvpMatrix(float[] mvpMatrix, int imageWidth, int imageHeight, int focusX, int focusY) {
        // Projection matrix
        float[] mProjectionMatrix = new float[16];
        Matrix.orthoM(mProjectionMatrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 3.0f);

        // Set the camera position (View matrix)
        float[] mViewMatrix = new float[16];
        Matrix.setLookAtM(mViewMatrix, 0,
                0f, 0f, 1f,
                0f, 0f, 0f,
                0f, 1f, 0f);

        // Model matrix
        float[] mModelMatrix = new float[16];
        // translateM post-multiplies, so vertices are shifted first and then scaled. For
        // imageWidth 1080 and focusX 810, the x scale is 1 and the quad moves 0.25 left.
        Matrix.setIdentityM(mModelMatrix, 0);

        // Scale to image aspect ratio
        Matrix.scaleM(mModelMatrix, 0, referenceSize * 1.0f / imageWidth, referenceSize * 1.0f / imageHeight, 1f);
        // Translate reference center to focus point
        Matrix.translateM(mModelMatrix, 0, -(focusX - imageWidth / 2.0f) / referenceSize, -(focusY - imageHeight / 2.0f) / referenceSize, 0);

        Matrix.multiplyMM(mvpMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, mProjectionMatrix, 0, mvpMatrix, 0);
    }

    /**
     * 纹理坐标 根据角度翻转
     *
     * @param rotation       the angle to rotate
     * @param flipHorizontal 是否需要水平翻转
     * @param flipVertical   是否需要垂直翻转
     * @return texture coordinates
     */
    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotatedTex;
        switch (rotation) {
            case ROTATION_90:
                rotatedTex = GlGeometry.textureRotation90;
                break;
            case ROTATION_180:
                rotatedTex = GlGeometry.textureRotation180;
                break;
            case ROTATION_270:
                rotatedTex = GlGeometry.textureRotation270;
                break;
            default:
                rotatedTex = GlGeometry.textureNoRotation;
                break;
        }

        // 根据当前状态进行翻转
        if (flipHorizontal) {
            rotatedTex = new float[]{
                    flipCoord(rotatedTex[0]), rotatedTex[1],
                    flipCoord(rotatedTex[2]), rotatedTex[3],
                    flipCoord(rotatedTex[4]), rotatedTex[5],
                    flipCoord(rotatedTex[6]), rotatedTex[7],
            };
        }

        if (flipVertical) {
            rotatedTex = new float[]{
                    rotatedTex[0], flipCoord(rotatedTex[1]),
                    rotatedTex[2], flipCoord(rotatedTex[3]),
                    rotatedTex[4], flipCoord(rotatedTex[5]),
                    rotatedTex[6], flipCoord(rotatedTex[7]),
            };
        }

        return rotatedTex;
    }

    private static float addDistance(float coordinate, float distance) {
        // Only an exact 0 counts as the low edge; every other value maps to 1 - distance.
        return coordinate == 0.0f ? distance : 1 - distance;
    }

    private static float flipCoord(float coordinate) {
        // Any value other than exactly 0 becomes 0, so inputs are expected to be 0 or 1.
        return coordinate == 0.0f ? 1.0f : 0.0f;
    }
}
