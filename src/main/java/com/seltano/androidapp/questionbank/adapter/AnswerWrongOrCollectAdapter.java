/*
 * Supplies a ViewPager2 with caller-built AnswerWrongOrSelectFragment pages, returning the listed
 * instance for each position instead of creating one. Item ids are the fragments' hashCodes
 * widened to long. createdIds holds the ids of the current list so containsItem can report which
 * pages still exist. update swaps the list, rebuilds createdIds and only then notifies the pager,
 * so the pager's id checks see the new list.
 */
package com.seltano.androidapp.questionbank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.seltano.androidapp.questionbank.AnswerWrongOrSelectFragment;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 错题adapter
 */
public class AnswerWrongOrCollectAdapter extends FragmentStateAdapter {
    private List<QuestionListDTO> re_dataList = new ArrayList<>();
    private List<AnswerWrongOrSelectFragment> answerFragments = new ArrayList<>();
    private List<Long> createdIds = new ArrayList<>();

    public AnswerWrongOrCollectAdapter(FragmentActivity fragmentActivity, List<QuestionListDTO> re_dataList, List<AnswerWrongOrSelectFragment> answerFragments) {
        super(fragmentActivity);
        this.answerFragments = answerFragments;
        this.re_dataList = re_dataList;

    }

    /**
     * 刷新Fragment数据
     */
    public void update(List<AnswerWrongOrSelectFragment> taskTableBeans) {
        this.answerFragments = taskTableBeans;
        createdIds.clear();
        createdIds = answerFragments.stream().map(fragment -> (long) fragment.hashCode()).collect(Collectors.toList());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        createdIds.clear();
        // answerFragments is the caller's own list object, not a copy, so its contents may have
        // changed since update; recomputing the ids here keeps the cache in line with it.
        createdIds = answerFragments.stream().map(fragment -> (long) fragment.hashCode()).collect(Collectors.toList());
        return answerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return answerFragments.size();
    }

    @Override
    public long getItemId(int position) {
        if (answerFragments.size() != 0 && answerFragments.size() > position) {
            return answerFragments.get(position).hashCode();
        }
        return 0L;
    }

    @Override
    public boolean containsItem(long itemId) {
        // ViewPager2 asks this after a data change, and an id missing here lets it discard that
        // fragment's saved state.
        return createdIds.contains(itemId);
    }

    public AnswerWrongOrSelectFragment getAnswerFragment(int position) {
        if (answerFragments.size() > position) {
            return answerFragments.get(position);
        }
        return null;
    }

}
