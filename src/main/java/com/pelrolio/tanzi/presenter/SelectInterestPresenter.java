package com.pelrolio.tanzi.presenter;

import java.util.List;

/** Loads, keeps and submits the chosen interests. */
public interface SelectInterestPresenter {

    void loadInterests();

    void submitInterests(List<Integer> interests);

    void cacheInterests(List<Integer> interests);
}
