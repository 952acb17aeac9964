/*
 * Lets the user pick a city from an alphabetically grouped, collapsible list and returns the
 * chosen id and name to the caller. `initView` sets the layout and binds views; `initData` then
 * sets up the toolbar and list and posts a request for the city data. A successful response is
 * flattened from a letter-keyed map into `mCityList` in A–Z order, and the adapter is fed from
 * that list. The right-hand index bar shows the touched letter briefly and scrolls to the first
 * city with that letter. Group headers toggle with a height animation supplied by
 * `AnimationExecutor`.
 */
package com.dorronor.houseStaff.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.SelectCityAdapter;
import com.dorronor.houseStaff.model.City;
import com.dorronor.houseStaff.model.Reponse_city;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.IndexView;
import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Weak keys let recycled or discarded rows drop out without the pool keeping them alive.
     */
    private WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();
    //点击拼音显示的控件
    @BindView(R.id.tv_word)
    TextView tvWord;
    //右侧拼音显示的view
    @BindView(R.id.iv_words)
    IndexView ivWords;

    /**
     * Used only to schedule hiding the letter overlay.
     */
    private Handler handler = new Handler();

    /**
     * Shared source for both the adapter and click lookups; list positions index directly into it.
     */
    private ArrayList<City> mCityList = new ArrayList<City>();

    //分组显示数据的ListView
    @BindView(R.id.item_listview)
    ExpandableStickyListHeadersListView itemListView;
    private SelectCityAdapter cityAdapter;

    /**
     * Result code delivered to the caller with the selected city.
     */
    private int resultCode = 1001;

    /**
     * Must run before `initData`, which uses the bound views.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initActionBar();
        initItemListview();
        RequestCityData();

    }

    private void RequestCityData() {

        // Sends no parameters; the callbacks show the progress dialog before the request and
        // dismiss it on error or success.
        HttpUtils.postUrl(this, "staff/house/data/city", null, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
                showProgressDialog(SelectCityActivity.this);

            }

            @Override
            public void onErrorAnimate() {
                dismiss(SelectCityActivity.this);
            }

            @Override
            public void onSuccess(String url, String response) {
                dismiss(SelectCityActivity.this);
                try {
                    Reponse_city reponse_city = new Gson().fromJson(response, Reponse_city.class);
                    // `error` equal to "0" marks success; any other value shows the server
                    // message. A null `error` throws and is caught below.
                    if (reponse_city.error.equals("0")) {
                        deawithCity(reponse_city);
                        // The adapter receives the whole flattened list after it is filled.
                        cityAdapter.setData(mCityList);

                    } else {
                        ToastUtil.show(SelectCityActivity.this, reponse_city.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Appends without clearing, so a second successful response would duplicate every city.
     */
    private void deawithCity(Reponse_city reponse_city) {
        HashMap<String, ArrayList<City>> maps = reponse_city.getData();
        // Walks letters in order so the flat list ends up sorted by letter; map keys other than
        // single capitals A–Z are never read.
        for (int i = 'A'; i <= 'Z'; i++) {
            char letter = (char) i;
            // Letters with no entry or an empty list are skipped.
            if (maps.get("" + letter) == null
                    || maps.get("" + letter).size() <= 0) {
                continue;
            }
            mCityList.addAll(maps.get("" + letter));
        }
    }

    private void initItemListview() {

        cityAdapter = new SelectCityAdapter(this);
        itemListView.setAdapter(cityAdapter);
        itemListView.setAnimExecutor(new AnimationExecutor());

        itemListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

                // Each header tap flips its group between expanded and collapsed.
                if (itemListView.isHeaderCollapsed(headerId)) {
                    itemListView.expand(headerId);
                } else {
                    itemListView.collapse(headerId);
                }

            }
        });
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected just before the screen closes.
                ImageView imageView = view.findViewById(R.id.mImageFlag);
                imageView.setImageResource(R.mipmap.icon_selected);
                Intent intent = new Intent(SelectCityActivity.this, ApplyEnterActivity.class);
                // Uses `position` as an index into `mCityList`, so this relies on the adapter's
                // rows matching that list's order.
                intent.putExtra("CityidFromSelectCityActivity",mCityList.get(position).getCity_id());
                intent.putExtra("CityNameFromSelectCityActivity",mCityList.get(position).getCity_name());
                setResult(resultCode,intent);
                finish();
            }
        });

        ivWords.setOnIndexChangeListener(new IndexView.OnIndexChangeListener() {
            public void onIndexChange(String word) {

                updateWord(word);
                updateListView(word);
            }
        });
    }


    /**
     * Each new letter cancels the pending hide, so the overlay stays up until 500 ms after the
     * last change.
     */
    private void updateWord(String word) {
        tvWord.setVisibility(View.VISIBLE);
        tvWord.setText(word);

        // 清除消息队列
        handler.removeCallbacksAndMessages(null);
        //延迟隐藏
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvWord.setVisibility(View.GONE);
            }
        }, 500);
    }


    /**
     * Scrolls to the first city whose `py` equals the letter; if none matches, the list does not
     * move.
     */
    private void updateListView(String word) {
        for (int i = 0; i < mCityList.size(); i++) {
            String py = mCityList.get(i).getPy();
            if (word.equals(py)) {
                itemListView.setSelection(i);
                return;
            }
        }
    }

    /**
     * Animates group rows by changing their layout height rather than by scaling.
     */
    class AnimationExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {

        @Override
        public void executeAnim(final View target, final int animType) {
            // Expanding an already visible row, or collapsing a hidden one, is a no-op.
            if (ExpandableStickyListHeadersListView.ANIMATION_EXPAND == animType && target.getVisibility() == View.VISIBLE) {
                return;
            }
            if (ExpandableStickyListHeadersListView.ANIMATION_COLLAPSE == animType && target.getVisibility() != View.VISIBLE) {
                return;
            }
            // Records the height on first sight, before any collapse shrinks it, so later
            // animations use the full height.
            if (mOriginalViewHeightPool.get(target) == null) {
                mOriginalViewHeightPool.put(target, target.getHeight());
            }
            final int viewHeight = mOriginalViewHeightPool.get(target);
            // For a 120 px row, expand animates 0→120 and collapse animates 120→0.
            float animStartY = animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND ? 0f : viewHeight;
            float animEndY = animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND ? viewHeight : 0f;
            final ViewGroup.LayoutParams lp = target.getLayoutParams();

            ValueAnimator animator = ValueAnimator.ofFloat(animStartY, animEndY);

            animator.setDuration(200);
            // Made visible first so an expanding row can be seen growing from zero.
            target.setVisibility(View.VISIBLE);
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animType == ExpandableStickyListHeadersListView.ANIMATION_EXPAND) {
                        target.setVisibility(View.VISIBLE);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                    // Restores the full height after collapse, so the hidden row reappears at the
                    // right size when next expanded.
                    target.getLayoutParams().height = viewHeight;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // `ofFloat` produces boxed floats, truncated to whole pixels here.
                    float h = (Float) animation.getAnimatedValue();
                    lp.height = (int) h;
                    target.setLayoutParams(lp);
                    target.requestLayout();

                }
            });
            animator.start();
        }
    }

    private void initActionBar() {
        tvTitle.setText(R.string.选择城市);
        // The toolbar's navigation button simply closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
