/*
 * Creates the read-only single-question page for wrong-answer and favorites lists by passing mode
 * 2 to withArgs.
 */
package com.seltano.androidapp.questionbank;

import com.seltano.androidapp.questionbank.bean.QuestionListDTO;

/**
 * 错题本、收藏中的单题页：只读，显示答案与解析
 */
public class AnswerWrongOrSelectFragment extends AnswerFragment {

    public static AnswerWrongOrSelectFragment newInstance(QuestionListDTO question) {
        return withArgs(new AnswerWrongOrSelectFragment(), question, 2);
    }
}
