/*
 * Shows one division's PDF in a window protected from screen capture. The caller passes a uuid and
 * a title as intent extras, and assignViews reads them and binds the title and back button.
 * doAction then asks HomeEngineData.previewPDF for the document. A non-empty URL in the reply is
 * downloaded with OkHttp on an io thread, and the stream is loaded into the PDFView on the main
 * thread. Failures from either step appear as a toast.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWPDFResponse;
import com.gartavio.gartavio_common.utils.UIUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewActivity extends BaseActivity {

    private PDFView pdf_view;
    private String title;
    private String divisionUuid;
    private Disposable disposable;

    @Override
    protected int getLayoutResID() {
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_pdf_view;
    }

    /**
     * The extra keys "uuid" and "title" must match the ones assignViews reads back.
     */
    public static void startPDFViewActivity(Context context, String divisionUuid, String title) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("uuid", divisionUuid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    protected void assignViews() {
        super.assignViews();
        title = getIntent().getStringExtra("title");
        divisionUuid = getIntent().getStringExtra("uuid");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdf_view = findViewById(R.id.pdf_view);
    }

    private void showPdf(String url) {
        Observable<InputStream> observable = Observable.create(
                emitter -> {
                    Request request = new Request.Builder().url(url).get().build();
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                    Response response = okHttpClient.newCall(request).execute();
                    // Only an exact 200 with a body is passed on. Another 2xx such as 204 fails
                    // this check and reaches the error handler, whose toast shows
                    // "response_code=204". Observable.create also delivers an exception from
                    // execute() as an error.
                    if (response.isSuccessful() && response.code() == 200 && response
                            .body() != null) {
                        emitter.onNext(response.body().byteStream());
                    } else {
                        emitter.onError(new NullPointerException("response_code=" + response.code
                                ()));
                    }
                });

        // The blocking call runs on the io scheduler, and the stream reaches PDFView on the main
        // thread. The disposable is kept for onDestroy.
        disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(inputStream -> {
            pdf_view.fromStream(inputStream).load();
        }, throwable -> {
            UIUtil.toast(PDFViewActivity.this, throwable.getMessage());

        });


    }

    @Override
    protected void doAction() {
        previewPDF();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The disposable stays null when showPdf never subscribed, for example when previewPDF
        // failed or returned an empty URL.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void previewPDF() {
        HomeEngineData.previewPDF(divisionUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject result) {
                QWPDFResponse response = (QWPDFResponse) result;
                // An empty or null URL shows nothing and no message, so the viewer stays blank.
                if (!TextUtils.isEmpty(response.getPdfUrlKey())) {
                    showPdf(response.getPdfUrlKey());
                }
            }

            @Override
            public void onErrorListener(QWBaseObject result) {
                UIUtil.toast(PDFViewActivity.this, result.getMessage());
            }
        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }


}
