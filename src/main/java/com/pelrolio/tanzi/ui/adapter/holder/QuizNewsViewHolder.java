/*
 * Shows a two-option quiz item. bindDataWithVeiw parses the option JSON into parallel label and
 * count arrays, then shows either the result bars (quiz finished) or the two option buttons.
 * Tapping a button goes through onClick to clickQuiz, which switches to the results, marks the
 * News finished, counts the vote and reports it when a listener is set, and then animates the
 * bars. The animation runs on ProgressThread background threads, which post each step to the
 * shared ProgressHandler so the bars are changed on the handler's thread.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class QuizNewsViewHolder extends NewsViewHolder {

    @BindView(R.id.btn_quiz_option1)
    Button mBtnOption1;

    @BindView(R.id.btn_quiz_option2)
    Button mBtnOption2;

    @BindView(R.id.ll_quiz_option)
    LinearLayout mLlOption;

    @BindView(R.id.npb_quiz_result1)
    NumberProgressBar mNpbResult1;

    @BindView(R.id.tv_quiz_result_op1)
    TextView mTvResultOp1;

    @BindView(R.id.npb_quiz_result2)
    NumberProgressBar mNpbResult2;

    @BindView(R.id.tv_quiz_result_op2)
    TextView mTvResultOp2;

    @BindView(R.id.ll_quiz_result)
    LinearLayout mLlResult;

    /**
     * options[k] is an option label and results[k] its vote count, both in the JSON's key order.
     */
    String[] options;
    Float[] results;
    News news;

    /**
     * Created in the constructor without a Looper argument, so it delivers the progress messages
     * on the thread that built the holder.
     */
    Handler handler;

    private OnQuizClickListener onQuizClickListener;

    public QuizNewsViewHolder(Activity activity, View itemView) {
        super(activity, itemView);
        ButterKnife.bind(this, itemView);
        handler = new ProgressHandler(this);
    }

    @Override
    public void bindDataWithVeiw(News test) {
        super.bindDataWithVeiw(test);
        news = test;
        mTvTitle.setText(test.getTestTitle());
        // LinkedHashMap keeps the JSON key order, so the first key is option 1. Gson returns null
        // for a null or empty string.
        Map<String, Float> resultMap = new Gson().fromJson(test.getTestOption(),
                new TypeToken<LinkedHashMap<String, Float>>() {
        }.getType());
        // Without parsed options, the rest of the binding is skipped.
        if (resultMap == null) return;
        options = resultMap.keySet().toArray(new String[0]);
        results = resultMap.values().toArray(new Float[0]);
        if (test.getQuizFinished()) {
            mLlOption.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            // Fewer than two options leaves the labels unset, and fewer than two counts leaves the
            // bars unset, since only indexes 0 and 1 are read.
            if (options != null && options.length >= 2) {
                mTvResultOp1.setText(options[0]);
                mTvResultOp2.setText(options[1]);
            }
            if (results != null && results.length >= 2) {
                setProgress(results, false);
            }
        } else {
            mLlOption.setVisibility(View.VISIBLE);
            mLlResult.setVisibility(View.GONE);
            if (options != null && options.length >= 2) {
                mBtnOption1.setText(options[0]);
                mBtnOption2.setText(options[1]);
            }
        }
    }

    @OnClick({R.id.btn_quiz_option1, R.id.btn_quiz_option2})
    public void onClick(View view) {
        // Button 1 maps to index 0 and button 2 to index 1; these index both arrays in clickQuiz.
        switch (view.getId()) {
            case R.id.btn_quiz_option1:
                clickQuiz(0);
                break;
            case R.id.btn_quiz_option2:
                clickQuiz(1);
                break;
            default:
                break;
        }
    }

    private void clickQuiz(int i) {
        // The panels are switched before the data check, so a tap always hides the buttons even
        // when there is nothing to show.
        mLlOption.setVisibility(View.GONE);
        mLlResult.setVisibility(View.VISIBLE);
        if (options == null || results == null || options.length < 2 || results.length < 2)
            return;
        news.setQuizFinished(true);
        mTvResultOp1.setText(options[0]);
        mTvResultOp2.setText(options[1]);
        if (onQuizClickListener != null) {
            // A vote is counted only when a listener is set. For example, counts {3, 1} with
            // option 0 tapped become {4, 1}. Without a listener, the bars show the stored counts
            // unchanged.
            results[i] = results[i] + 1;
            // The bean keeps the new counts, so a later rebind shows this vote too.
            Map<String, Float> counts = new LinkedHashMap<>();
            for (int k = 0; k < options.length; k++) counts.put(options[k], results[k]);
            news.setTestOption(new Gson().toJson(counts));
            // Reports the quiz id and the chosen option's label, not its index.
            onQuizClickListener.onQuizResultCallBack(news.getQuizId(), options[i]);
        }
        setProgress(results, true);
    }

    private void setProgress(Float[] results, boolean anim) {
        // Example: counts 4 and 1 give a total of 5, so bar 1 is (int)(4/5*100) = 80 and bar 2 is
        // 100 - 80 = 20. The second bar is derived from the first, so the two always sum to 100
        // after truncation. If both counts are 0, the division gives NaN, which casts to 0, so the
        // bars read 0 and 100.
        Float total = results[0] + results[1];
        int result1 = (int) (results[0] / total * 100);
        int result2 = 100 - result1;
        if (anim) {
            // Each bar gets its own thread, counting up from 0 in steps of 1.
            new ProgressThread(mNpbResult1, result1, 1).start();
            new ProgressThread(mNpbResult2, result2, 1).start();
        } else {
            mNpbResult1.setProgress(result1);
            mNpbResult2.setProgress(result2);
        }

    }

    public void setOnQuizClickListener(OnQuizClickListener onQuizClickListener) {
        this.onQuizClickListener = onQuizClickListener;
    }

    public interface OnQuizClickListener {
        void onQuizResultCallBack(String quizId, String result);
    }

    /**
     * Not static, so it can reach the holder's handler. Every 20 ms it adds step to curProgress
     * and posts the new value. With step 1 and a target of 80, that is 80 messages over about 1.6
     * s. A step that does not divide the target would push the last value past it.
     */
    public class ProgressThread extends Thread {
        private int maxProgress;
        private int curProgress;
        private int step;
        private NumberProgressBar progressBar;

        public ProgressThread(NumberProgressBar progressBar, int maxProgress, int step) {
            this.maxProgress = maxProgress;
            this.step = step;
            this.curProgress = 0;
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            while (curProgress < maxProgress) {
                try {
                    sleep(20);
                    curProgress += step;
                    // what carries the progress value and obj the bar to set, so one handler
                    // serves both bars.
                    Message message = new Message();
                    message.what = curProgress;
                    message.obj = progressBar;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep the holder alive. Once the
     * holder is collected, the remaining messages are ignored.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<QuizNewsViewHolder> holderWeakReference;

        public ProgressHandler(QuizNewsViewHolder viewHolder) {
            this.holderWeakReference = new WeakReference<>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (holderWeakReference.get() != null) {
                NumberProgressBar progressBar = (NumberProgressBar) msg.obj;
                if (progressBar != null) {
                    progressBar.setProgress(msg.what);
                }
            }
        }
    }
}
