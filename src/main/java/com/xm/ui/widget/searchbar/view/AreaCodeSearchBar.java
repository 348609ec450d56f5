/*
 * Builds an area code picker with an alphabetical list under letter headers, a side letter index,
 * a recommended entry and a search box. setData turns the caller's Bundles into the grouped list
 * and a flat contentList of AreaBean. It also records where each letter group starts in
 * letterPosMap, so LetterView selections can scroll there. Each non-blank edit of the search box
 * copies contentList and filters it through addChild, which wraps the matched part in font tags
 * built from colorId, then shows the hits in a second list. Views and adapters exist only after
 * onFinishInflate or the first setData, so the adapter listener setters do nothing before that.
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

import com.xm.ui.widget.searchbar.adapter.AreaCodeSearchBarAdapter;
import com.xm.ui.widget.searchbar.adapter.AreaCodeSearchResultAdapter;
import com.xm.ui.widget.searchbar.bean.AreaBean;
import com.xm.uilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AreaCodeSearchBar extends LinearLayout {

    /**
     * Flat copy of every non-null Bundle passed to setData, in list order; each search starts from
     * a fresh copy of it.
     */
    private List<AreaBean> contentList;
    /**
     * HTML font open and close tags around matched text; the same pair is also handed to the
     * result adapter.
     */
    private String startColorStr, endColorStr;
    private OnLeftClickListener mOnLeftClick;
    private ViewGroup rootLayout;
    private RecyclerView rvListView;
    private AreaCodeSearchBarAdapter areaCodeSearchBarAdapter;
    /**
     * Maps a header title to the list index of the first row carrying it; filled by setData and
     * read by the letter index listener.
     */
    private HashMap<String, Integer> letterPosMap;
    private ImageView ivBack;
    private FrameLayout flSearchBarLayout;
    private RelativeLayout rlRecommend;
    private TextView tvRecommendArea, tvRecommendCode;
    private TextView tvRecommend;
    private LetterView letterView;
    private RelativeLayout rlInput;
    private EditText etInput;
    private ImageView ivInput, ivClear;
    /**
     * colorId holds a color value, not a resource id; the other three are drawable or mipmap
     * resource ids taken from the SearchBar attributes.
     */
    private int colorId, editTextBg, searchIcon, clearIcon;
    private LinearLayout llSearchResultLayout;
    private TextView tvSearchResultCount;
    private RecyclerView rvSearchResult;
    private AreaCodeSearchResultAdapter areaCodeSearchResultAdapter;
    /**
     * Kept apart from the result adapter so the recommended row can report clicks through the same
     * callback.
     */
    private AreaCodeSearchResultAdapter.OnSearchResultClickListener listener;

    public AreaCodeSearchBar(Context context) {
        this(context, null);
    }

    public AreaCodeSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaCodeSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only reads the SearchBar attributes into fields; views are built later by onFinishInflate or
     * setData. Missing attributes fall back to red and the library's default background and icons.
     */
    public AreaCodeSearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        // On a null array the four fields keep their zero defaults.
        if (typedArray == null) {
            return;
        }
        colorId = typedArray.getColor(R.styleable.SearchBar_colorId, Color.RED);
        editTextBg = typedArray.getResourceId(R.styleable.SearchBar_editTextBg, R.drawable.bg_edit);
        searchIcon = typedArray.getResourceId(R.styleable.SearchBar_searchIcon, R.mipmap.ic_xm_ui_search);
        clearIcon = typedArray.getResourceId(R.styleable.SearchBar_clearIcon, R.mipmap.ic_xm_ui_close);
        typedArray.recycle();
    }

    // Wraps the first match of str in the font tags and recurses over the rest of allList.
    private List<AreaBean> addChild(List<AreaBean> allList, String str, List<AreaBean> areaBeanList) {
        if (allList == null || allList.isEmpty()) {
            return areaBeanList;
        }
        String area = allList.get(0).getAreaContent();
        String areaCode = allList.get(0).getAreaCode();

        // A new bean is built per entry, so the input AreaBean objects are not changed; contains
        // uses AreaBean equality to skip duplicates.
        AreaBean areaBean = new AreaBean();
        if (area != null && areaCode != null) {
            StringBuffer buffer;
            // A digit anywhere in the query switches matching to the code; otherwise the name is
            // matched, both ignoring case. For example query "86" against code "+86" gives index 1
            // and the code "+" + start tag + "86" + end tag, while the name stays plain.
            if (isContainsNum(str)) {
                int lengthCode = areaCode.length();
                int indexOfCode = areaCode.toUpperCase().indexOf(str.toUpperCase());
                // Clamping a result equal to the length lets the next test reject it together with
                // -1.
                if (indexOfCode >= lengthCode) {
                    indexOfCode = lengthCode;
                }
                if (indexOfCode != areaCode.length() && indexOfCode >= 0) {
                    buffer = new StringBuffer();
                    buffer.append(areaCode.substring(0, indexOfCode)).append(startColorStr)
                            .append(areaCode.substring(indexOfCode, str.length() + indexOfCode)).append(endColorStr)
                            .append(areaCode.substring(indexOfCode + str.length()));
                    areaBean.setAreaContent(area);
                    areaBean.setAreaCode(buffer.toString());
                    if (!areaBeanList.contains(areaBean)) {
                        areaBeanList.add(areaBean);
                    }
                }
            } else {
                int length = area.length();
                // Example: query "hi" against "China" finds index 1 in "CHINA", giving "C" + start
                // tag + "hi" + end tag + "na"; the highlighted slice keeps the entry's own casing.
                int indexOf = area.toUpperCase().indexOf(str.toUpperCase());
                if (indexOf >= length) {
                    indexOf = length;
                }
                if (indexOf != area.length() && indexOf >= 0) {
                    buffer = new StringBuffer();
                    buffer.append(area.substring(0, indexOf)).append(startColorStr)
                            .append(area.substring(indexOf, str.length() + indexOf)).append(endColorStr)
                            .append(area.substring(indexOf + str.length()));
                    areaBean.setAreaContent(buffer.toString());
                    areaBean.setAreaCode(areaCode);
                    if (!areaBeanList.contains(areaBean)) {
                        areaBeanList.add(areaBean);
                    }
                }
            }
            // Removes the head so each recursive call looks at the next entry; the list passed in
            // is consumed, which is why the caller passes a copy. Recursion depth grows with the
            // list length.
            allList.remove(0);
            if (!allList.isEmpty()) {
                addChild(allList, str, areaBeanList);
            }
        }
        return areaBeanList;
    }

    /**
     * Called when the query is empty or only spaces.
     */
    private void hideSearchResult() {
        llSearchResultLayout.setVisibility(GONE);
        flSearchBarLayout.setVisibility(VISIBLE);
        ivClear.setVisibility(GONE);
    }

    /**
     * Must run after initView because it attaches adapters to the recycler views found there; it
     * also creates the empty collections that setData appends to.
     */
    private void initData() {
        contentList = new ArrayList<>();
        letterPosMap = new HashMap<>();
        areaCodeSearchBarAdapter = new AreaCodeSearchBarAdapter(true);
        areaCodeSearchBarAdapter.setColorId(colorId);
        rvListView.setAdapter(areaCodeSearchBarAdapter);
        areaCodeSearchResultAdapter = new AreaCodeSearchResultAdapter(true, colorId);
        rvSearchResult.setAdapter(areaCodeSearchResultAdapter);

        // Masks off alpha so the tag gets a six-digit RGB hex; Color.RED becomes #FF0000.
        startColorStr = "<font color='" + String.format("#%06X", 0xFFFFFF & colorId) + "'>";
        endColorStr = "</font>";
    }

    /**
     * Inflates the layout into this view and wires every listener; the views found here must exist
     * before initData and before any setter that touches them.
     */
    private void initView() {
        rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xm_ui_layout_area_code_search_bar, this);
        rvListView = rootLayout.findViewById(R.id.rv_pet_variety);
        ivBack = rootLayout.findViewById(R.id.iv_back);
        rvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rlInput = rootLayout.findViewById(R.id.rl_search_bar_input);
        rlInput.setBackgroundResource(editTextBg);
        rlRecommend = rootLayout.findViewById(R.id.rl_recommend_area);
        tvRecommendArea = rootLayout.findViewById(R.id.tv_area);
        tvRecommendCode = rootLayout.findViewById(R.id.tv_area_code);
        tvRecommend = rootLayout.findViewById(R.id.tv_recommend);
        etInput = rootLayout.findViewById(R.id.et_search_bar_input);
        ivInput = rootLayout.findViewById(R.id.iv_search_bar_input);
        ivInput.setImageResource(searchIcon);
        letterView = rootLayout.findViewById(R.id.letter_view);
        letterView.setColorId(colorId);
        // Jumps the main list to the first row of the touched letter's group; letters with no
        // entry in letterPosMap are ignored.
        letterView.setOnLetterSelectListener(new LetterView.OnLetterSelectListener() {
            @Override
            public void onSelected(String text) {
                System.out.println("letter:" + text);
                if (letterPosMap.containsKey(text)) {
                    int position = letterPosMap.get(text);
                    rvListView.scrollToPosition(position);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvListView.getLayoutManager();
                    // An offset of 0 aligns the row with the top edge, which plain
                    // scrollToPosition does not promise.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftClick != null) {
                    mOnLeftClick.onLeftclick();
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search key only hides the keyboard and drops focus, since filtering already
                // runs on each text change; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null && inputMethodManager.isActive(view)) {
                        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        view.clearFocus();
                    }
                    return true;
                }
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The two checks together treat a query made only of spaces as empty.
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(editable.toString().replace(" ", ""))) {
                    showSearchResult();
                    // Copies because addChild removes entries from the list it is given; filtering
                    // contentList directly would erase the data after one query.
                    List<AreaBean> contents = new ArrayList<>(contentList);
                    List<AreaBean> areaBeanList = new ArrayList<>();
                    addChild(contents, editable.toString().trim(), areaBeanList);
                    areaCodeSearchResultAdapter.setData(areaBeanList, startColorStr, endColorStr);
                    // search_result is a format string that takes the hit count.
                    tvSearchResultCount.setText(String.format(getContext().getString(R.string.search_result), areaBeanList.size()));
                } else {
                    hideSearchResult();
                }
            }
        });
        llSearchResultLayout = rootLayout.findViewById(R.id.ll_search_result_layout);
        tvSearchResultCount = rootLayout.findViewById(R.id.tv_search_result_count);
        flSearchBarLayout = rootLayout.findViewById(R.id.fl_search_bar_layout);
        rvSearchResult = rootLayout.findViewById(R.id.rv_search_result);
        ivClear = rootLayout.findViewById(R.id.iv_search_bar_clear);
        ivClear.setImageResource(clearIcon);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides the results.
                etInput.setText("");
            }
        });
        rlRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the bean from the texts on screen, so the callback gets whatever
                // setRecommendArea last set.
                if (listener != null) {
                    AreaBean areaBean = new AreaBean();
                    areaBean.setAreaContent(tvRecommendArea.getText().toString());
                    areaBean.setAreaCode(tvRecommendCode.getText().toString());
                    listener.onResultClick(areaBean);
                }
            }
        });
        rvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * True when the string holds at least one decimal digit; the pattern is compiled on every
     * call.
     */
    public static boolean isContainsNum(String string) {
        Pattern pattern = Pattern.compile("\\d");
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    private void showSearchResult() {
        llSearchResultLayout.setVisibility(VISIBLE);
        flSearchBarLayout.setVisibility(GONE);
        ivClear.setVisibility(VISIBLE);
    }

    /**
     * Views are built only now, after XML inflation, so colorId and the icons read in the
     * constructor are ready to apply.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initData();
    }

    /**
     * Marks the current entry in both adapters by its content text. The recommended row is
     * recolored only when its area text equals it exactly, and is not reset otherwise.
     */
    public void setCurrentIndex(String curContentStr) {
        if (areaCodeSearchBarAdapter != null) {
            areaCodeSearchBarAdapter.setCurrentContent(curContentStr);
        }
        if (areaCodeSearchResultAdapter != null) {
            areaCodeSearchResultAdapter.setCurrentContent(curContentStr);
        }
        if (tvRecommendArea != null && tvRecommendArea.getText().toString().equals(curContentStr)) {
            tvRecommendArea.setTextColor(colorId);
            tvRecommend.setTextColor(colorId);
            tvRecommendCode.setTextColor(colorId);
        }
    }

    /**
     * Expects each Bundle to hold title, content and areaCode strings, sorted so equal titles are
     * adjacent. Builds the views first when the bar was created in code without inflation. Entries
     * are appended to contentList, and earlier entries stay.
     */
    public void setData(ArrayList<Bundle> dataList) {
        if (dataList == null) {
            return;
        }
        if (letterPosMap == null) {
            initView();
            initData();
        }
        String lasAreaStr = "";
        for (int i = 0; i < dataList.size(); i++) {
            Bundle bundle = dataList.get(i);
            if (bundle != null) {
                String title = bundle.getString("title");
                // Only the first row of a run keeps its title, and later rows get an empty one.
                // For titles A, A, B the map gets A to 0 and B to 2, and the second bundle's title
                // becomes empty.
                if (TextUtils.isEmpty(title) || TextUtils.equals(lasAreaStr, title)) {
                    bundle.putString("title", "");
                } else {
                    letterPosMap.put(title, i);
                }
                String areaContent = bundle.getString("content");
                String areaCode = bundle.getString("areaCode");
                AreaBean areaBean = new AreaBean();
                areaBean.setAreaContent(areaContent);
                areaBean.setAreaCode(areaCode);
                contentList.add(areaBean);
                lasAreaStr = title;
            }
        }
        // The adapter receives the edited bundles, with repeated titles blanked.
        areaCodeSearchBarAdapter.setDataList(dataList);
    }

    public interface OnLeftClickListener {
        void onLeftclick();
    }

    public void setLeftClick(OnLeftClickListener leftClick) {
        mOnLeftClick = leftClick;
    }

    /**
     * Does nothing until the adapter exists.
     */
    public void setOnSearchBarClickListener(AreaCodeSearchBarAdapter.OnSearchBarClickListener clickListener) {
        if (areaCodeSearchBarAdapter != null) {
            areaCodeSearchBarAdapter.setOnSearchBarClickListener(clickListener);
        }
    }

    /**
     * The stored listener also handles taps on the recommended row; the whole call is ignored if
     * made before the adapters exist.
     */
    public void setOnSearchResultClickListener(AreaCodeSearchResultAdapter.OnSearchResultClickListener clickListener) {
        if (areaCodeSearchResultAdapter != null) {
            listener = clickListener;
            areaCodeSearchResultAdapter.setOnSearchResultClickListener(clickListener);
        }
    }

    /**
     * recommendBundle must not be null; a null area or code leaves the previous text in place.
     */
    public void setRecommendArea(Bundle recommendBundle) {
        String area = recommendBundle.getString("area");
        String areaCode = recommendBundle.getString("areaCode");
        if (area != null && tvRecommendArea != null) {
            tvRecommendArea.setText(area);
        }
        if (areaCode != null && tvRecommendCode != null) {
            tvRecommendCode.setText(areaCode);
        }
    }

    /**
     * Needs the views to be built first.
     */
    public void setRecommendAreaShow(boolean flag) {
        rlRecommend.setVisibility(flag ? VISIBLE : GONE);
    }
}
