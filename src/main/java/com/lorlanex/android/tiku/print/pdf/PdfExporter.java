/*
 * Builds an encrypted A4 PDF of a question list on an RxJava io thread and reports progress,
 * failure and completion to a GroupDetailPresenterImpl on the main thread. exportPdf wraps
 * generatePdf in an Observable. generatePdf calls createDocument, which stores the PdfDocument and
 * the layout Document in fields and registers a per-page watermark. It then drives a
 * PdfQuestionWriter through every question and afterwards through every answer. Progress is
 * emitted as Integer percentages, and the document is closed in a finally block so the file is
 * finished even when the work is cancelled.
 */
package com.lorlanex.android.tiku.print.pdf;

import android.content.Context;

import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.print.pdf.download.GroupDetailPresenterImpl;
import com.tanodxyz.itext722g.kernel.events.PdfDocumentEvent;
import com.tanodxyz.itext722g.kernel.geom.PageSize;
import com.tanodxyz.itext722g.kernel.pdf.PdfDocument;
import com.tanodxyz.itext722g.kernel.pdf.PdfDocumentInfo;
import com.tanodxyz.itext722g.kernel.pdf.PdfWriter;
import com.tanodxyz.itext722g.kernel.pdf.WriterProperties;
import com.tanodxyz.itext722g.layout.Document;
import com.yy.android.educommon.log.Logger;

import fileio.FileHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * PDF 导出器
 * 
 * 功能：
 * 1. 使用 iText 7 生成 PDF 文件
 * 2. 添加题目、选项、图片
 * 3. 支持中文字体
 * 4. 添加答案和解析
 */
public class PdfExporter {

    private PdfDocument pdfDocument;
    /**
     * Assigned by createDocument. generatePdf closes the document through this field rather than
     * through its local variable, which refers to the same object.
     */
    private Document document;
    private PdfQuestionWriter writer;
    /**
     * Receives progress, error and success; exportPdf delivers all of these calls on the main
     * thread.
     */
    private GroupDetailPresenterImpl callback;

    public PdfExporter(GroupDetailPresenterImpl callback) {
        this.callback = callback;
    }

    /**
     * Runs inside Observable.create, so emitter is the subscriber's channel and wrapList is
     * expected to hold QuestionWrapper items.
     */
    private void generatePdf(String path, Context context, String title,
                             String fontName, List wrapList, ObservableEmitter emitter) throws Exception {
        try {
            // Ensures the target file exists before PdfWriter opens the path.
            if (!FileHelper.isFileExists(path)) {
                FileHelper.createFile(path, 1);
            }

            Document document = createDocument(context, title, path);
            writer = new PdfQuestionWriter(context, document, fontName);

            int count = wrapList.size();
            int offset = 0;
            // Each question yields two progress steps, one in the question pass and one in the
            // answer pass, so each step is 100 / (2 * count); with 4 questions, delta is 12.5.
            // With an empty list both loops are skipped and only the answer heading is written.
            float delta = (float) 100/ (2 * count);

            // 试题
            for (int i = 0; i < count; i ++) {

                // Stops early once the subscriber has disposed; the finally block still closes the
                // document.
                if (emitter.isDisposed()) {
                    return;
                }

                QuestionWrapper wrap = (QuestionWrapper) wrapList.get(i);

                writer.appendQuestion(context, wrap, i);

                // add separator
                writer.addNewLine();

                // The int cast drops fractions: with delta 12.5 the values run 12, 24, 36 and so
                // on up to 96, so the last value can stay below 100. The clamp only keeps it from
                // going over 100.
                int width = (int)(offset + delta);
                offset = width > 100 ? 100 : width;
                emitter.onNext(offset);
            }

            // 答案解析标题
            writer.addParagraph("答案解析", 16, true);

            // 答案
            for (int i = 0; i < count; i ++) {

                if (emitter.isDisposed()) {
                    return;
                }

                QuestionWrapper wrap = (QuestionWrapper) wrapList.get(i);

                // Answers reuse the same index i, so their labels match the numbering from the
                // question pass.
                writer.appendAnswerSection(context, wrap, i);

                // add separator
                writer.addNewLine();

                int width = (int)(offset + delta);
                offset = width > 100 ? 100 : width;
                emitter.onNext(offset);
            }
        } catch (Exception e) {
            // Failures from file creation or writing go to the subscriber instead of escaping from
            // create.
            emitter.onError(e);
        } finally {
            // Closing the layout Document also closes the PdfDocument and flushes the file. The
            // field is null if createDocument failed before assigning it.
            if (this.document != null) {
                this.document.close();
            }

            // Also runs after onError; the create emitter ignores a completion that follows an
            // error, so the callback then sees only the failure.
            emitter.onComplete();
        }
    }

    private void onProgress(Object progress) throws Exception {
        // generatePdf emits boxed ints, so this cast holds.
        callback.onProgressUpdate((Integer) progress);
    }

    private void onFailure(Throwable e) throws Exception {
        // Logs under the same tag that createDocument uses, then forwards the error to the
        // callback.
        Logger.error("createPdf", e);
        callback.onError(e);
    }

    private void onSuccess(String path) throws Exception {
        callback.onSuccess(path);
    }

    /**
     * 创建文档
     *
     * @param context
     * @throws FileNotFoundException
     */
    public Document createDocument(Context context, String title, String path) throws FileNotFoundException {
        // 无用户密码，仅以所有者密码限制文档权限
        WriterProperties properties = new WriterProperties().setStandardEncryption(null, "OWNER_PASSWORD_PLACEHOLDER".getBytes(),
                2052,
                10);

        PdfWriter writer;
        writer = new PdfWriter(path, properties);
        // Kept in a field because the metadata and the watermark handler below are attached to it.
        pdfDocument = new PdfDocument(writer);

        //设置标题和作者
        PdfDocumentInfo documentInfo = pdfDocument.getDocumentInfo();
        documentInfo.setTitle(title);
        documentInfo.setAuthor("ExamPrep");
        // The creator entry holds the generation time formatted by DateUtils2.DATE_FORMAT, not an
        // application name.
        documentInfo.setCreator(DateUtils2.DATE_FORMAT.format(System.currentTimeMillis()));

        // Stored in the field and also returned, so generatePdf's local variable and this field
        // are the same Document.
        document = new Document(pdfDocument, PageSize.A4);

        // END_PAGE fires as each page is finished, so every page, including the last one, receives
        // the watermark.
        pdfDocument.addEventHandler(PdfDocumentEvent.END_PAGE, new WatermarkHandler(context));

        Logger.info("createPdf", "create pdfDocument");

        return document;
    }
    
    /**
     * 导出 PDF
     *
     * @param title     标题
     * @param path     路径
     * @param questions 题目列表
     * @param albumPath  字体名称或字体文件路径
     */
    public void exportPdf(Context context, String title, String path,
                          List<QuestionWrapper> questions, String albumPath) {

        // generatePdf runs on an io thread. onNext, onError and onComplete are delivered on the
        // main thread to onProgress, onFailure and onSuccess, and onSuccess reports the same path
        // that was written.
        Observable
                .create(emitter -> generatePdf(path, context, title, albumPath, questions, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> onProgress(progress), error -> onFailure(error),
                        () -> onSuccess(path));
    }
}
