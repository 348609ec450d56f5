/*
 * A search-and-browse widget: a grouped list with a letter index, and a text box that swaps that
 * list for a filtered result list. Styling attributes are read in the constructor, and the layout
 * and adapters are built in onFinishInflate. setData then fills both the grouped adapter and the
 * plain content list that searches run against. Each text change rebuilds the matches, wraps the
 * matched part in font tags coloured from colorId, and hands the result to the result adapter. The
 * letter map ties index letters to list positions.
 */
package com.xm.ui.widget.searchbar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ui.widget.searchbar.adapter.SearchBarAdapter;
import com.xm.ui.widget.searchbar.adapter.SearchResultAdapter;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needed because the four-argument LinearLayout constructor used below exists only from API 21.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SearchBar extends LinearLayout {

    private ViewGroup rootLayout;
    private RecyclerView rvListView;
    private ImageView ivBack;
    private SearchBarAdapter searchBarAdapter;
    private RelativeLayout rlInput;
    private ImageView ivInput;
    private EditText etInput;
    private LetterView letterView;
    private LinearLayout llSearchResultLayout;
    private TextView tvSearchResultCount;

    private RecyclerView rvSearchResult;
    private SearchResultAdapter searchResultAdapter;

    private FrameLayout flSearchBarLayout;
    private OnLeftClickListener mOnLeftClick;
    private List<String> contentList;
    private HashMap<String, Integer> letterPosMap;

    private ImageView ivClear;

    private int colorId;
    private String startColorStr;
    private String endColorStr;
    private int editTextBg;
    private int searchIcon;
    private int clearIcon;


    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr, style);
        // Attributes must be read here, before onFinishInflate, because initView and initData use
        // the colour and drawable fields. Colour defaults to Color.RED and the icons to the
        // library's own resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        if (typedArray == null) {
            return;
        }
        colorId = typedArray.getColor(R.styleable.SearchBar_colorId, Color.RED);
        editTextBg = typedArray.getResourceId(R.styleable.SearchBar_editTextBg, R.drawable.bg_edit);
        searchIcon = typedArray.getResourceId(R.styleable.SearchBar_searchIcon, R.mipmap.ic_xm_ui_search);
        clearIcon = typedArray.getResourceId(R.styleable.SearchBar_clearIcon,R.mipmap.ic_xm_ui_close);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //初始化布局
        initView();
        //初始化数据
        initData();
    }

    /**
     * Inflates into this view itself, so the inflated children become children of SearchBar. The
     * editTextBg, searchIcon, clearIcon and colorId fields must already be set.
     */
    private void initView() {
        rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xm_ui_layout_search_bar,this);
        rvListView=rootLayout.findViewById(R.id.rv_pet_variety);
        ivBack=rootLayout.findViewById(R.id.iv_back);
        rvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rlInput=rootLayout.findViewById(R.id.rl_search_bar_input);
        rlInput.setBackgroundResource(editTextBg);
        etInput=rootLayout.findViewById(R.id.et_search_bar_input);
        ivInput=rootLayout.findViewById(R.id.iv_search_bar_input);
        ivInput.setImageResource(searchIcon);
        letterView=rootLayout.findViewById(R.id.letter_view);
        letterView.setColorId(colorId);
        letterView.setOnLetterSelectListener(new LetterView.OnLetterSelectListener() {
            @Override
            public void onSelected(String letter) {
                System.out.println("letter:" + letter);
                // Letters with no group in the data are ignored.
                if (letterPosMap.containsKey(letter)) {
                    int pos = letterPosMap.get(letter);
                    rvListView.scrollToPosition(pos);
                    ((LinearLayoutManager) rvListView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnLeftClick!=null){
                    mOnLeftClick.onLeftclick();
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden and focus cleared only when the input method is
                    // active for this field. The search action is consumed either way, and other
                    // actions fall through.
                    if (imm != null && imm.isActive(textView)) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                        textView.clearFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or made only of spaces returns to the grouped list instead of
                // searching.
                if(TextUtils.isEmpty(s.toString())||TextUtils.isEmpty(s.toString().replace(" ",""))){
                    hideSearchResult();
                }else{
                    showSearchResult();
                    List<String> target = new ArrayList<>();
                    // A copy is passed because addChild removes entries from the list it scans,
                    // which would otherwise empty contentList.
                    addChild(new ArrayList<>(contentList), s.toString().trim(), target);
                    searchResultAdapter.setData(target,startColorStr,endColorStr);
                    // The count shown is the number of distinct highlighted strings, filled into
                    // the search_result format string.
                    tvSearchResultCount.setText(String.format(getContext().getString(R.string.search_result),target.size()));
                }
            }
        });


        llSearchResultLayout = rootLayout.findViewById(R.id.ll_search_result_layout);
        tvSearchResultCount = rootLayout.findViewById(R.id.tv_search_result_count);
        flSearchBarLayout = rootLayout.findViewById(R.id.fl_search_bar_layout);
        rvSearchResult = rootLayout.findViewById(R.id.rv_search_result);
        ivClear=rootLayout.findViewById(R.id.iv_search_bar_clear);
        ivClear.setImageResource(clearIcon);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the results and shows the
                // grouped list again.
                etInput.setText("");
            }
        });
        rvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        contentList = new ArrayList<>();
        letterPosMap = new HashMap<>();
        searchBarAdapter = new SearchBarAdapter();
        searchBarAdapter.setColorId(colorId);
        rvListView.setAdapter(searchBarAdapter);
        searchResultAdapter = new SearchResultAdapter();
        rvSearchResult.setAdapter(searchResultAdapter);
        // Keeps only the RGB bits of colorId. For example, the default Color.RED (0xFFFF0000)
        // gives "<font color='#FF0000'>".
        startColorStr = "<font color='" + String.format("#%06X",  (0xFFFFFF & colorId) ) + "'>";
        endColorStr = "</font>";
    }

    /**
     * Passes the same value to both adapters. Before initialization both are null and the call
     * does nothing.
     */
    public void setCurrentIndex(String currentContent) {
        if (searchBarAdapter != null) {
            //设置当前下标
            searchBarAdapter.setCurrentContent(currentContent);
        }
        if(searchResultAdapter!=null){
            searchResultAdapter.setCurrentContent(currentContent);
        }
    }

    /**
     * 设置数据
     * @param rawList dataList
     */
    public void setData(ArrayList<Bundle> rawList){
        // When the view was built in code, onFinishInflate never ran, so the null letterPosMap
        // triggers the same setup here.
        if(rawList==null){
            return;
        }
        if (letterPosMap == null) {
            initView();
            initData();
        }
        // A title equal to the previous non-null entry's title is blanked in the caller's Bundle,
        // so only the first row of each group shows a header. For example, titles A, A, B become
        // "A", "", "B", with A mapped to 0 and B to 2.
        String lastTitle="";
        for (int i = 0; i < rawList.size(); i++) {
            Bundle bean= rawList.get(i);
            if (bean!=null) {
                String title=bean.getString("title");
                if (TextUtils.isEmpty(title) || title.equals(lastTitle)) {
                    //空子项
                    bean.putString("title", "");
                } else {
                    // Positions count every entry in rawList, including null ones, so they match
                    // the adapter's positions.
                    letterPosMap.put(title, i);
                }
                // The original title is kept, not the blanked one, so a run of equal titles keeps
                // being compared against the same value.
                lastTitle = title;
                String content=bean.getString("content");
                // Content is appended to any earlier data, while letterPosMap entries are
                // overwritten by key.
                contentList.add(content);
            }
        }
        // The adapter receives the same list, including the Bundles whose titles were blanked
        // above.
        searchBarAdapter.setDataList(rawList);
    }
    public void setLeftClick(OnLeftClickListener onLeftClick){
        this.mOnLeftClick=onLeftClick;
    }
    public interface OnLeftClickListener{
        void onLeftclick();
    }

    /**
     * 设置条目点击回调
     *
     */
    public void setOnSearchBarClickListener(SearchBarAdapter.OnSearchBarClickListener onSearchBarClickListener) {
        // A listener set before initialization is dropped, because the adapter does not exist yet.
        if (searchBarAdapter != null) {
            searchBarAdapter.setOnSearchBarClickListener(onSearchBarClickListener);
        }
    }

    /**
     * 设置条目点击回调
     *
     */
    public void setOnSearchResultClickListener(SearchResultAdapter.OnSearchResultClickListener onSearchBarClickListener) {
        // Like the method above, this does nothing until the result adapter has been created.
        if (searchResultAdapter != null) {
            searchResultAdapter.setOnSearchResultClickListener(onSearchBarClickListener);
        }
    }

    // Recursively collects entries containing child (case-insensitive), wrapping the match in the color tags
    private List<String> addChild(List<String> srcList, String child, List<String> target) {
        // Handles one entry per call, removes it, then recurses on the rest, so the depth grows
        // with the number of entries. A null entry ends the scan and returns what has been
        // collected so far.
        if (srcList != null && !srcList.isEmpty()) {
            String name = srcList.get(0);
            if (name == null) {
                return target;
            }
            int size = name.length();
            // The search is case-insensitive, but the index it finds is applied to the
            // original-case name when cutting.
            int target_index = name.toUpperCase().indexOf(child.toUpperCase());
            if (target_index < size) {
                size = target_index;
            }
            // A missing match gives -1. That entry is skipped without highlighting, but it is
            // still removed and the scan continues.
            if (size != name.length()) {
                if (size >= 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(name.substring(0, size));
                    sb.append(startColorStr);
                    // Only the first match is wrapped. For example, "Poodle" with "oo" becomes "P"
                    // + startColorStr + "oo" + endColorStr + "dle", keeping the name's own casing.
                    sb.append(name.substring(size, size + child.length()));
                    sb.append(endColorStr);
                    sb.append(name.substring(size + child.length()));
                    // Identical highlighted strings are added only once, so duplicate contents
                    // give one result.
                    if (!target.contains(sb.toString())) {
                        target.add(sb.toString());
                    }
                }
                srcList.remove(0);
                if (!srcList.isEmpty()) {
                    addChild(srcList, child, target);
                }
            }
        }
        return target;
    }

    /**
     * The result panel and the grouped list panel are never visible together. The clear button
     * appears only while results are shown.
     */
    private void showSearchResult() {
        llSearchResultLayout.setVisibility(VISIBLE);
        flSearchBarLayout.setVisibility(GONE);
        ivClear.setVisibility(VISIBLE);
    }

    private void hideSearchResult() {
        llSearchResultLayout.setVisibility(GONE);
        flSearchBarLayout.setVisibility(VISIBLE);
        ivClear.setVisibility(GONE);
    }
}
