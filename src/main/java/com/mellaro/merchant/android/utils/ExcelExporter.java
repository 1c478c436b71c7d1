/*
 * Writes Excel workbooks with the jxl library in two steps. writeSheet creates a file holding one
 * sheet with a merged, styled title row and a row of column headings. exportListToExcel then
 * reopens that file and writes data rows below the headings. Fonts and cell formats sit in static
 * fields that initStyles fills, and only writeSheet calls initStyles. writeSheet must therefore
 * run before exportListToExcel in the same process, or plainFormat is still null. Checked
 * exceptions are printed and swallowed rather than thrown to the caller.
 */
package com.mellaro.merchant.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elmetec.live.common.BaseApplication;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ExcelExporter {

    /**
     * 单元格字体样式
     **/
    private static WritableFont titleFont;
    private static WritableFont bodyFont;
    private static WritableFont plainFont;

    /**
     * 单元格格式样式
     **/
    private static WritableCellFormat titleFormat;
    private static WritableCellFormat bodyFormat;
    private static WritableCellFormat plainFormat;

    private static final String encoding = "UTF-8";

    /**
     * 初始化单元格样式
     **/
    private static void initStyles() {
        // Every call builds new font and format objects and replaces the old ones, so each
        // writeSheet call starts from fresh styles.
        try {
            // 初始化Excel表格标题格式样式
            titleFont = new WritableFont(
                    WritableFont.ARIAL,    // 字体类型
                    14,						// 字体大小
                    WritableFont.BOLD            // 字体是否加粗
            ); // 生成一个字体
            titleFont.setColour(Colour.LIGHT_BLUE); // 设置字体颜色
            titleFont.setUnderlineStyle(UnderlineStyle.SINGLE); // 设置字体样式

            titleFormat = new WritableCellFormat(titleFont);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            titleFormat.setBackground(Colour.VERY_LIGHT_YELLOW);    // 背景色

            // 初始化Excel表格正文格式样式
            bodyFont = new WritableFont(
                    WritableFont.ARIAL,    // 字体类型
                    10,						// 字体大小
                    WritableFont.BOLD            // 字体是否加粗
            ); // 生成一个字体
            bodyFormat = new WritableCellFormat(bodyFont);
            bodyFormat.setAlignment(Alignment.CENTRE);
            bodyFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            bodyFormat.setBackground(Colour.GRAY_25);    // 背景色

            // plainFormat is used for the data cells. It is the only format with neither bold type
            // nor a background colour.
            plainFont = new WritableFont(
                    WritableFont.ARIAL,    // 字体类型
                    10						// 字体大小
            ); // 生成一个字体
            plainFormat = new WritableCellFormat(plainFont);
            plainFormat.setAlignment(Alignment.CENTRE);
            plainFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            // If a setter throws, every field not yet assigned keeps its earlier value, which is
            // null on the first run.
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
        // Styles are built here, before any cell is written, because nothing else in the class
        // calls initStyles.
        initStyles();
        WritableWorkbook book = null;
        try {
            // 创建文件
            File file = new File(filePath);
            // createNewFile does not create parent directories. If the folder is missing it throws
            // an IOException, which the catch below prints, and no workbook is written.
            if (!file.exists()) {
                file.createNewFile();
            }
            book = Workbook.createWorkbook(file);
            // 添加sheet
            WritableSheet sheet = book.createSheet(sheetName, 0);

            // 将标题写入到Excel表格中
            // 写入标题之前首先需要合并单元格，从第0列第0行开始合并，最后合并到本Excel表格的总列数
            sheet.mergeCells(0, 0, titles.length - 1, 0);
            // 然后生成标题
            sheet.addCell(new Label(0, 0, sheetName, titleFormat));
            // 设定首行高度
            sheet.setRowView(0, 520);

            // 然后在第二行写入各列标题
            for (int sheetIndex = 0; sheetIndex < titles.length; sheetIndex++) {
                // Headings go in row 1, one per column. For example, titles {"Name","Qty","Price"}
                // fill cells (0,1), (1,1) and (2,1), and the merged title above spans columns 0 to
                // 2.
                sheet.addCell(new Label(sheetIndex, 1, titles[sheetIndex], bodyFormat));
            }
            // 设定第二行行高为340
            sheet.setRowView(1, 340);
            // 写入数据
            book.write();
        } catch (IOException | WriteException e) {
            // A failure is only printed, so the caller gets no signal and the file may be left
            // empty or partly written.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the workbook even after a failure. book stays null if
            // the failure came before createWorkbook.
            if (book != null) {
                try {
                    book.close();
                } catch (IOException | WriteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends dataList to the first sheet of the workbook already at filePath. Each inner list
     * becomes one row and each string one column, starting at row 2, right under writeSheet's
     * headings.
     */
    public static void exportListToExcel(List<List<String>> dataList, String filePath, Context context) {
        // A null or empty list returns here, before the file is opened and before the media-scan
        // broadcast in finally.
        if (dataList == null || dataList.size() <= 0)
            return;

        WritableWorkbook workbook = null;
        InputStream inputStream = null;
        try {

            new WorkbookSettings().setEncoding("UTF-8");
            // The file is read into wb, and createWorkbook(File, Workbook) makes a writable copy
            // from it bound to the same path, so the existing title and headings carry over.
            inputStream = new FileInputStream(filePath);
            Workbook wb = Workbook.getWorkbook(inputStream);
            workbook = Workbook.createWorkbook(new File(filePath), wb);

            // Excel操作，读取第0个sheet(表格)
            WritableSheet sheet = workbook.getSheet(0);
            // 从第三行开始逐行写入数据
            for (int i = 0; i < dataList.size(); i++) {
                List<String> stringList = dataList.get(i);
                for (int j = 0; j < stringList.size(); j++) {
                    // Data list i lands in sheet row i + 2, so the first list fills row 2. A null
                    // string in a list throws NullPointerException, which is not among the caught
                    // exceptions.
                    sheet.addCell(new Label(j, i + 2, stringList.get(j), plainFormat));
                    // Column width follows the text length: 4 characters or fewer gets length + 8,
                    // longer gets length + 5. For example, "abc" gives 11 and "abcdefgh" gives 13.
                    // Every row resets the width, so the last row's value for each column wins.
                    if (stringList.get(j).length() <= 4) {
                        sheet.setColumnView(j, stringList.get(j).length() + 8);
                    } else {
                        sheet.setColumnView(j, stringList.get(j).length() + 5);
                    }
                }
                // 设定行高
                sheet.setRowView(i + 1, 350);
            }
            // 写入数据
            workbook.write();
            wb.close();
        } catch (IOException | BiffException | WriteException e) {
            e.printStackTrace();
        } finally {
            // The broadcast sits in finally, so it is sent even when writing failed. It asks the
            // system media scanner to index filePath.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            BaseApplication.context.sendBroadcast(intent);

            // The workbook and the stream each close in their own try, so a failure closing one
            // still lets the other close.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (IOException | WriteException e) {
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
