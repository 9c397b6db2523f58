/*
 * Feeds a ViewPager2 from a caller-built list of AnswerFragment instances, returning those same
 * objects by position rather than creating new ones. Each fragment's hashCode serves as its item
 * id, and createdIds caches the ids of the current list so containsItem can answer from it. Both
 * update and createFragment rebuild that cache from answerFragments. update then calls
 * notifyDataSetChanged so the pager re-reads the count and the ids.
 */
package com.seltano.androidapp.questionbank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.seltano.androidapp.questionbank.AnswerFragment;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AnswerAdapter extends FragmentStateAdapter {
    private List<QuestionListDTO> re_dataList = new ArrayList<>();
    private List<Long> createdIds = new ArrayList<>();
    private List<AnswerFragment> answerFragments = new ArrayList<>();

    public AnswerAdapter(FragmentActivity fragmentActivity, List<QuestionListDTO> re_dataList,List<AnswerFragment> answerFragments) {
        super(fragmentActivity);
        this.re_dataList = re_dataList;
        this.answerFragments = answerFragments;
    }

    /**
     * 刷新Fragment数据
     */
    public void update(List<AnswerFragment> taskTableBeans) {
        this.answerFragments = taskTableBeans;
        createdIds.clear();
        // hashCode is an int widened to long, so these values equal what getItemId returns for the
        // same fragment.
        createdIds = answerFragments.stream().map(fragment -> (long) fragment.hashCode()).collect(Collectors.toList());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        createdIds.clear();
        createdIds = answerFragments.stream().map(fragment -> (long) fragment.hashCode()).collect(Collectors.toList());
        return answerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return answerFragments.size();
    }


    @Override
    public long getItemId(int position) {
        // An empty list, or a position at or past the end, gives 0 instead of throwing.
        if (answerFragments.size() != 0 && answerFragments.size() > position) {
            return answerFragments.get(position).hashCode();
        }
        return 0L;
    }

    @Override
    public boolean containsItem(long itemId) {
        return createdIds.contains(itemId);
    }

    /**
     * Gives null when position is at or past the end of the list.
     */
    public AnswerFragment getAnswerFragment(int position) {
        if (answerFragments.size() > position) {
            return answerFragments.get(position);
        }
        return null;
    }
}
