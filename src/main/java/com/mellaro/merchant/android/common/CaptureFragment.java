/*
 * Camera scanning fragment built on the zxing CaptureHelper. onCreateView inflates
 * fragment_capture, and initUI binds the surface, viewfinder and torch views and then builds the
 * helper. This means the helper exists before onActivityCreated, onResume, onPause and onDestroy
 * forward to it. Decoded results go to the host activity when it implements OnCaptureCallback.
 * Otherwise the fragment sets the result on the host's Intent itself and finishes the host.
 */
package com.mellaro.merchant.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;
import com.elmetec.live.common.R;

public class CaptureFragment extends Fragment implements OnCaptureCallback {
    public static final String SCAN_RESULT_KEY = "SCAN_RESULT";

    /**
     * Created in initUI, so it stays null until onCreateView has run; every lifecycle forwarder
     * below depends on that order.
     */
    private CaptureHelper captureHelper;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private View rootView;

    /**
     * 获取相机管理类
     */
    @Deprecated
    public CameraManager getCameraManager() {
        // Delegates to the helper, so it is only usable after onCreateView.
        return captureHelper.getCameraManager();
    }

    /**
     * 获取扫码辅助类{@link CaptureHelper}
     */
    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * initUI reads its views from whatever rootView holds, but replacing it later does not rebind
     * the helper's views.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 初始化{@link CaptureHelper}
     */
    public void initCaptureHelper() {
        // This fragment registers itself as the callback, so decoded results arrive in
        // onResultCallback below.
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        captureHelper.setOnCaptureCallback(this);

        //设置闪光灯模式, 自动
        captureHelper.frontLightMode(FrontLightMode.AUTO);

        // With continuous scanning on, results can keep arriving until the host finishes.
        captureHelper.vibrate(true)
                .fullScreenScan(true)//全屏扫码
                .supportVerticalCode(true)// 支持扫垂直条码
                .supportLuminanceInvert(true)//识别浅色二维码，即反色二维码
                .continuousScan(true);//连续扫码

    }

    /**
     * 初始化UI
     */
    public void initUI() {
        surfaceView = rootView.findViewById(R.id.surfaceView);
        viewfinderView = rootView.findViewById(R.id.viewfinderView);
        ivTorch = rootView.findViewById(R.id.ivTorch);
        // The torch starts hidden; the view is handed to the helper in initCaptureHelper.
        ivTorch.setVisibility(View.INVISIBLE);

        // The back button finishes the whole host activity, not just this fragment.
        rootView.findViewById(R.id.ivBack).setOnClickListener((view)->{
            getActivity().finish();
        });

        initCaptureHelper();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 这里要调用captureHelper.onCreate()
        captureHelper.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_capture, container, false);
        initUI();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureHelper.onPause();
    }

    @Override
    public boolean onResultCallback(String result) {

        // CaptureActivity implements OnCaptureCallback, so inside it every result goes through its
        // own onResultCallback.
        if (getActivity() instanceof OnCaptureCallback) {
            // 交给宿主 Activity 处理扫码结果
            ((OnCaptureCallback) getActivity()).onResultCallback(result);
        } else {
            // Fallback for hosts without the callback: "result" is put on the host's own Intent,
            // which is returned with RESULT_OK.
            Intent intent = getActivity().getIntent();
            intent.putExtra("result", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        captureHelper.onResume();
    }



}
