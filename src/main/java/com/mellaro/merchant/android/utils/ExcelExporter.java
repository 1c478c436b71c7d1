package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elmetec.live.common.BaseApplication;

import h.d0.a;
import h.f0.a0;
import h.f0.m_2;
import h.f0.u;
import h.f0.v;
import h.f0.z;
import h.y;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * writeSheet writes a sheet's header, then exportListToExcel appends rows to the same file.
 */
public class ExcelExporter {

    /**
     * 单元格字体样式
     **/
    private static v titleFont;
    private static v bodyFont;
    private static v plainFont;

    /**
     * 单元格格式样式
     **/
    private static u titleFormat;
    private static u bodyFormat;
    private static u plainFormat;

    private static final String encoding = "UTF-8";

    /**
     * 初始化单元格样式
     **/
    private static void initStyles() {
        try {
            // 初始化Excel表格标题格式样式
            titleFont = new v(
                    v.t,    // 字体类型
                    14,						// 字体大小
                    v.y            // 字体是否加粗
            ); // 生成一个字体
            titleFont.x0(h.d0.f_2.W); // 设置字体颜色
            titleFont.z0(h.d0.p.e); // 设置字体样式

            titleFormat = new u(titleFont);
            titleFormat.G0(a.f);
            titleFormat.Q0(h.d0.c_2.c, h.d0.d_2.e);
            titleFormat.P0(h.d0.f_2.R);    // 背景色

            // 初始化Excel表格正文格式样式
            bodyFont = new v(
                    v.t,    // 字体类型
                    10,						// 字体大小
                    v.y            // 字体是否加粗
            ); // 生成一个字体
            bodyFormat = new u(bodyFont);
            bodyFormat.G0(a.f);
            bodyFormat.Q0(h.d0.c_2.c, h.d0.d_2.e);
            bodyFormat.P0(h.d0.f_2.p0);    // 背景色

            plainFont = new v(
                    v.t,    // 字体类型
                    10						// 字体大小
            ); // 生成一个字体
            plainFormat = new u(plainFont);
            plainFormat.G0(a.f);
            plainFormat.Q0(h.d0.c_2.c, h.d0.d_2.e);
        } catch (a0 e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入单个Excel表格
     *
     * @param filePath  需要导出到的文件
     * @param sheetName sheet名称
     * @param titles    表格标题数据
     */
    public static void writeSheet(String filePath, String sheetName, String[] titles) {
        initStyles();
        z book = null;
        try {
            // 创建文件
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            book = y.k(file);
            // 添加sheet
            h.f0.y sheet = book.o(sheetName, 0);

            // 将标题写入到Excel表格中
            // 写入标题之前首先需要合并单元格，从第0列第0行开始合并，最后合并到本Excel表格的总列数
            sheet.g0(0, 0, titles.length - 1, 0);
            // 然后生成标题
            sheet.E(new m_2(0, 0, sheetName, titleFormat));
            // 设定首行高度
            sheet.K(0, 520);

            // 然后在第二行写入各列标题
            for (int sheetIndex = 0; sheetIndex < titles.length; sheetIndex++) {
                sheet.E(new m_2(sheetIndex, 1, titles[sheetIndex], bodyFormat));
            }
            // 设定第二行行高为340
            sheet.K(1, 340);
            // 写入数据
            book.F();
        } catch (IOException | a0 e) {
            e.printStackTrace();
        } finally {
            // The book is closed even when writing failed.
            if (book != null) {
                try {
                    book.k();
                } catch (IOException | a0 e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects a file already written by writeSheet in this process, since plainFormat is set only
     * there and rows start below its two header rows.
     */
    public static void exportListToExcel(List<List<String>> dataList, String filePath, Context context) {
        // Null or empty input returns before the media-scan broadcast too.
        if (dataList == null || dataList.size() <= 0)
            return;

        z workbook = null;
        InputStream inputStream = null;
        try {

            new h.z().F("UTF-8");
            inputStream = new FileInputStream(filePath);
            y wb = y.E(inputStream);
            workbook = y.l(new File(filePath), wb);

            // Excel操作，读取第0个sheet(表格)
            h.f0.y sheet = workbook.t(0);
            // 从第三行开始逐行写入数据
            for (int i = 0; i < dataList.size(); i++) {
                List<String> stringList = dataList.get(i);
                for (int j = 0; j < stringList.size(); j++) {
                    sheet.E(new m_2(j, i + 2, stringList.get(j), plainFormat));
                    // The value passed per column is text length plus 8 for up to 4 characters,
                    // else plus 5. For example, "abc" gives 11 and a 10-character value gives 15.
                    // Later rows call it again for the same column.
                    if (stringList.get(j).length() <= 4) {
                        sheet.S(j, stringList.get(j).length() + 8);
                    } else {
                        sheet.S(j, stringList.get(j).length() + 5);
                    }
                }
                // 设定行高
                sheet.K(i + 1, 350);
            }
            // 写入数据
            workbook.F();
            wb.j();
        } catch (IOException | h.e0.a.c_2 | a0 e) {
            e.printStackTrace();
        } finally {
            // Runs even when writing failed, so the media scanner is notified of the path either
            // way.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            BaseApplication.context.sendBroadcast(intent);

            // The workbook is closed before the input stream it was read from.
            if (workbook != null) {
                try {
                    workbook.k();
                } catch (IOException | a0 e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
