/*
 * Shows up to three questions from a GetQuestionsResponse in a dialog, each with an answer field,
 * and submits the answers for a product. onCreate fills the three label and field pairs from the
 * question array, hides rows that have no question, and sizes the window to 80% of the screen
 * width. The submit listener checks the visible fields and builds an answer object from each
 * visible row's label text and typed answer. It serializes them to JSON with fastjson and passes
 * them to answerQuestions, which dismisses the dialog whatever the server returns. The question
 * count read in onCreate is kept in length and drives both the row layout and the submit logic.
 */
package com.obbetro.college.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obbetro.college.R;
import com.gartavio.gartavio_business.Base.QWBusinessListListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.GetQuestionsResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.SubmitAnswerResponse;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends Dialog {

    private EditText text_one, text_two, text_three;

    private TextView text_one_tv, text_two_tv, text_three_tv;

    private Button yes_button, cancel_button;

    private String productUuid;

    /**
     * Source of the question texts; onCreate reads it directly, so it must be set before the
     * dialog is shown, which only the three-argument constructor does.
     */
    private GetQuestionsResponse questionResponse;

    /**
     * Number of questions, copied in onCreate; the submit listener branches on it, and only the
     * value 3 leads to a submission.
     */
    private int length = 0;

    private Activity mContext;

    public QuestionDialog(String productUuid, Activity context) {
        super(context);
        mContext = context;
    }


    /**
     * Used when the questions are already fetched; productUuid is later sent along with the
     * answers.
     */
    public QuestionDialog(String productUuid, Activity context, GetQuestionsResponse questionResponse) {
        super(context);
        mContext = context;
        this.questionResponse = questionResponse;
        this.productUuid = productUuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_dialog);
        text_one_tv = findViewById(R.id.que_one_tv);
        text_two_tv = findViewById(R.id.que_two_tv);
        text_three_tv = findViewById(R.id.que_three_tv);

        text_one = findViewById(R.id.que_one);
        text_two = findViewById(R.id.que_two);
        text_three = findViewById(R.id.que_three);

        // The array length picks one of four layouts below; any other length leaves all three rows
        // as the layout inflated them.
        length = questionResponse.getQuestion().length;

        // With three questions, each row shows its text unless that question is null or empty, in
        // which case both label and field become INVISIBLE and keep their space. For example ["A",
        // "", "C"] hides only the second row.
        if (length == 3) {

            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    if (questionResponse.getQuestion()[i] == null || questionResponse.getQuestion()[i].length() == 0) {
                        text_one_tv.setVisibility(View.INVISIBLE);
                        text_one.setVisibility(View.INVISIBLE);

                    } else {
                        text_one_tv.setText(questionResponse.getQuestion()[i]);

                    }
                } else if (i == 1) {
                    if (questionResponse.getQuestion()[i] == null || questionResponse.getQuestion()[i].length() == 0) {
                        text_two_tv.setVisibility(View.INVISIBLE);
                        text_two.setVisibility(View.INVISIBLE);
                    } else {
                        text_two_tv.setText(questionResponse.getQuestion()[i]);

                    }
                } else {
                    if (i == 2) {
                        if (questionResponse.getQuestion()[i] == null || questionResponse.getQuestion()[i].length() == 0) {
                            text_three_tv.setVisibility(View.INVISIBLE);
                            text_three.setVisibility(View.INVISIBLE);

                        } else {
                            text_three_tv.setText(questionResponse.getQuestion()[i]);

                        }
                    }
                }
            }
        } else if (length == 2) {
            // Two questions fill the first two rows as given, without the empty check, and the
            // third row is hidden.
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    text_one_tv.setText(questionResponse.getQuestion()[i]);
                } else if (i == 1) {
                    text_two_tv.setText(questionResponse.getQuestion()[i]);
                }
            }
            text_three_tv.setVisibility(View.INVISIBLE);
            text_three.setVisibility(View.INVISIBLE);

        } else if (length == 1) {
            // One question fills the first row; the other two rows are hidden.
            text_one_tv.setText(questionResponse.getQuestion()[0]);
            text_three_tv.setVisibility(View.INVISIBLE);
            text_three.setVisibility(View.INVISIBLE);
            text_two_tv.setVisibility(View.INVISIBLE);
            text_two.setVisibility(View.INVISIBLE);

        }else if (length ==0){
            // With no questions every label and field is hidden, and a tap on submit then returns
            // at once.
            text_three_tv.setVisibility(View.INVISIBLE);
            text_two_tv.setVisibility(View.INVISIBLE);
            text_one_tv.setVisibility(View.INVISIBLE);

            text_three.setVisibility(View.INVISIBLE);
            text_two.setVisibility(View.INVISIBLE);
            text_one.setVisibility(View.INVISIBLE);

        }

        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        params.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        // Writing the params back to the window is what applies the new width.
        dialogWindow.setAttributes(params);
        yes_button = findViewById(R.id.btn_submit);
        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three-question case builds and sends answers; for one or two questions
                // a tap on submit does nothing.
                if (length == 0) {
                    return;
                } else if (length == 1) {

                } else if (length == 2) {

                } else if (length == 3) {
                    String one_answer = text_one.getText().toString();
                    String two_answer = text_two.getText().toString();
                    String three_answer = text_three.getText().toString();
                    // Each visible field must be filled; the first empty one, checked in row
                    // order, shows a toast naming that question and stops the submit. Hidden rows
                    // are exempt, so ["A", "", "C"] needs only the first and third answers.
                    if (text_one.getVisibility() == View.VISIBLE && (one_answer == "" || one_answer == null || one_answer.length() == 0)) {
                        Toast.makeText(getContext(), "请输入第一个问题的答案！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (text_two.getVisibility() == View.VISIBLE && (two_answer == "" || two_answer == null || text_two.length() == 0)) {
                        Toast.makeText(getContext(), "请输入第二个问题的答案！", Toast.LENGTH_SHORT).show();
                        return;

                    } else if (text_three.getVisibility() == View.VISIBLE && (three_answer == "" || three_answer == null || three_answer.length() == 0)) {
                        Toast.makeText(getContext(), "请输入第三个问题的答案！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // One answer object is built per visible, non-empty row, pairing the
                        // question text shown in its label with the typed answer; hidden rows stay
                        // null.
                        SubmitAnswerResponse one = null;
                        SubmitAnswerResponse two = null;
                        SubmitAnswerResponse three = null;
                        if (text_one.getVisibility() == View.VISIBLE && !(one_answer == null || one_answer.length() == 0)) {
                            one = new SubmitAnswerResponse();
                            one.setQuestion(text_one_tv.getText().toString());
                            one.setAnswer(one_answer);
                        }
                        if (text_two.getVisibility() == View.VISIBLE && !(two_answer == null || text_two.length() == 0)) {
                            two = new SubmitAnswerResponse();
                            two.setQuestion(text_two_tv.getText().toString());
                            two.setAnswer(two_answer);
                        }
                        if (text_three.getVisibility() == View.VISIBLE && !(three_answer == null || three_answer.length() == 0)) {
                            three = new SubmitAnswerResponse();
                            three.setQuestion(text_three_tv.getText().toString());
                            three.setAnswer(three_answer);
                        }
                        // The array takes the answers of the visible rows in display order, so a
                        // hidden row is skipped and the answers after it are still sent.
                        List<SubmitAnswerResponse> answers = new ArrayList<>();
                        if (one != null) {
                            answers.add(one);
                        }
                        if (two != null) {
                            answers.add(two);
                        }
                        if (three != null) {
                            answers.add(three);
                        }
                        // fastjson turns the array into a JSON array of question and answer
                        // objects, which answerQuestions sends as a single string.
                        SubmitAnswerResponse[] answerArray = answers.toArray(new SubmitAnswerResponse[0]);
                        if ( null != answerArray && answerArray.length > 0)
                            answerQuestions(JSON.toJSONString(answerArray));
                    }


                }

            }
        });
        // Cancel only dismisses the dialog; nothing is sent.
        cancel_button = findViewById(R.id.btn_cancel);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionDialog.this.dismiss();
            }
        });
        // Lets the back button dismiss the dialog as well.
        setCancelable(true);
    }

    /**
     * Posts the answers for productUuid through HomeEngineData. The dialog closes on success and
     * on error alike, and only success shows a toast telling the user the questionnaire was
     * submitted and the course can now be played.
     */
    private void answerQuestions(String answersJson) {
        HomeEngineData.answerQuestions(productUuid, answersJson, new QWBusinessListListener<String>() {
            @Override
            public void onSuccessListener(String res) {
                QuestionDialog.this.dismiss();
                Toast.makeText(getContext(), "问卷已提交，请点击播放按钮查看课程", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorListener(String res) {
                QuestionDialog.this.dismiss();
            }
        });
    }
}
