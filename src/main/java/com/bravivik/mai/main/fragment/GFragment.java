/*
 * Shows a list of sample VideosBean items, built locally, with pull-to-refresh and load-more at
 * the end of the list. getData appends four identical beans to the data list that the adapter also
 * reads. It can also post a delayed message to handler, whose callback ends the refresh spinner
 * (what 11) or clears isLoading (what 24). Scrolling to the last item starts a load only when no
 * refresh is running and isLoading is false, so load requests do not pile up during the wait.
 */
package com.bravivik.mai.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.R;
import com.bravivik.mai.main.adapter.VedioRecyclerAdapter;
import com.bravivik.mai.main.bean.VideosBean;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 *
 */
public class GFragment extends BaseFragment
{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * The adapter is given this same list, so clearing or appending here changes what it shows
     * once it is notified.
     */
    private List<VideosBean> data = new ArrayList<>();
    private VedioRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;
    /**
     * True from the start of a load-more until stopLoad runs. It blocks repeat loads while scroll
     * events keep reaching the end.
     */
    private boolean isLoading;

    @Override
    public int getFragmentLayoutId()
    {
        return R.layout.single_recyclerview;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        // Runs before the adapter exists, so the first layout already shows four items; the null
        // handler means no delayed message is sent.
        getData(null, 0);
        layoutManager = new LinearLayoutManager(getActivity());
        // 布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VedioRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                data.clear();
                // Refills four items and queues what 11, so stopRefresh hides the spinner about
                // 1.5 seconds later.
                getData(handler, 11);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // True when the final position is visible: with 8 items, a last visible position
                // of 7 gives 7 + 1 == 8.
                if (lastVisibleItem + 1 == adapter.getItemCount())
                {
                    if (swipeRefreshWidget.isRefreshing())
                    {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else
                    {
                        if (!isLoading)
                        {
                            LogUtils.d("加载前数据==" + data.size());
                            // Set before getData so scroll events during the 1.5 second wait see a
                            // load already in progress.
                            isLoading = true;
                            getData(handler, 24);
                        }
                    }
                }
            }
        });
        adapter.setClickListener(new OnItemTouchListener<VideosBean>()
        {
            @Override
            public void onItemClick(View view, int position, VideosBean data)
            {
                ToastUtils.showShort(getActivity(), "第" + position + "个图");
            }

            @Override
            public void onItemLongClick(View view, int position, VideosBean data)
            {
                ToastUtils.showShort(getActivity(), "长按第" + position + "个图");
            }
        });

    }

    private void getData(Handler handler, int what)
    {
        // Each call adds exactly four beans with the same sample values; nothing here tells the
        // adapter about them.
        for (int i = 0; i < 4; i++)
        {
            VideosBean bean = new VideosBean();
            bean.setDistrict("行政办公区域");
            bean.setBrowersNum("3456");
            bean.setComment("450");
            bean.setVedioUrl("http://pic.qiantucdn.com/58pic/21/53/86/24U58PICCA7_1024.jpg");
            this.data.add(bean);
        }
        if (handler != null)
        {
            Message msg = handler.obtainMessage();
            msg.what = what;
            // The 1500 ms delay keeps the refresh or loading state visible before the callback
            // ends it.
            handler.sendMessageDelayed(msg, 1500);

        }
    }

    /**
     * Field initialisers run at construction, so this is already set when initView passes it to
     * getData. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 11://下拉刷新
                    stopRefresh();
                    break;
                case 24://上拉刷新
                    stopLoad();

                    break;
            }
            return false;
        }
    });

    private void stopRefresh()
    {
        // The guard means a 11 message has no effect once the spinner is already off.
        if (swipeRefreshWidget.isRefreshing())
        {
            LogUtils.e("stopRefresh==data的大小>>>>" + data.size());
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    private void stopLoad()
    {
        LogUtils.e("stopLoad==data的大小>>>>" + data.size());
        // Resetting the flag lets the next scroll to the end of the list start another load.
        isLoading = false;
        adapter.notifyItemRemoved(adapter.getItemCount());
    }

    @Override
    public void CheckResponseData(String response, String code)
    {

    }

    @Override
    public void RequestError()
    {

    }
}
