// Stand-in for the Baidu search SDK, which no registry serves: answers from the keyword and the city (the district is the stub.location.district setting, default 西湖区), on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final String[] SUFFIXES = {"", "路", "大厦", "小区"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim();
        String city = option.city == null || option.city.isEmpty()
                ? System.getProperty("stub.location.city", "杭州市") : option.city;
        String district = System.getProperty("stub.location.district", "西湖区");
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        // Unlike the Baidu service, which looks places up over the network, the list here is
        // always made up of four entries: the trimmed keyword alone and with each suffix, so "abc"
        // gives abc, abc路, abc大厦 and abc小区.
        for (String suffix : SUFFIXES) {
            infos.add(new SuggestionResult.SuggestionInfo(keyword + suffix, city, district));
        }
        final SuggestionResult result = new SuggestionResult(infos);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
