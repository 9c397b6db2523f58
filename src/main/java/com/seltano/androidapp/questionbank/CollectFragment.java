/*
 * Reuses the parent list screen for favorites by replacing its API codes and display texts.
 */
package com.seltano.androidapp.questionbank;

/**
 * 试题收藏：与错题集同样的分组与逐题查看，取消收藏代替移出
 */
public class CollectFragment extends WrongFragment {

    public CollectFragment() {
        apis = new int[]{132, 83, 99, 129, 136, 90};
        texts = new String[]{"收藏练习", "清空收藏", "取消收藏", "暂无收藏~", "确定清空当前科目的收藏吗？"};
    }
}
