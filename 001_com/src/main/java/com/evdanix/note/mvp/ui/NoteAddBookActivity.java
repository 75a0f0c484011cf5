/*
 * Lets the user pick a book for a note from a paged browse list, a keyword search, an ISBN scan or
 * a custom book screen. handleView looks up the views, binds the adapter to displayList, asks
 * AddBookPresenter for the first browse page and then attaches the listeners. The presenter
 * answers through searchBookView and searchBookByKeyWordView. These fill searchResults or
 * keywordResults, then rebuild displayList from one of them. Tapping a row sends the book's name
 * and id back to the caller with result code 1001. EventBus messages either insert a newly added
 * book at the top or reload the browse list from scratch.
 */
package com.evdanix.note.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;
import com.evdanix.duiba.duiabang_core.view.IconFontTextView;
import com.evdanix.note.R;
import com.evdanix.note.mvp.adapter.NoteAddBookListAdapter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.BookBean;
import com.evdanix.note.mvp.data.BookRefreshBean;
import com.evdanix.note.mvp.data.SearchBookBean;
import com.evdanix.note.mvp.data.SearchBookResultBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.lidroid.xutils.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddBookPresenter;
import unnamed.NoteAddBookView;
import unnamed.SearchInputFilter;

public class NoteAddBookActivity
  extends BaseActivity
  implements NoteAddBookView
{
  private NoteAddBookListAdapter adapter = null;
  private RecyclerView bookRecyclerView = null;
  private IconFontTextView backButton = null;
  private EditText searchEdit = null;
  private AddBookPresenter presenter = null;
  private TextView scanButton = null;
  private TextView customBookButton = null;
  private View emptyView = null;
  private View searchEmptyView = null;
  private SmartRefreshLayout refreshLayout = null;
  private IconFontTextView searchButton = null;
  /**
   * Cleared when a browse page comes back empty and set again by a refresh message. While it is
   * true, editing the search text switches load-more back on.
   */
  private boolean hasMore = true;
  private Context context = null;
  /**
   * Holds all browse pages loaded so far. It is kept during keyword searches, so clearing the
   * search box can restore the list without a new request.
   */
  private List<SearchBookResultBean> searchResults = new ArrayList();
  /**
   * Holds all keyword-search pages loaded so far. It is cleared only when searchBookByKeyWordView
   * receives true as its second flag.
   */
  private List<SearchBookBean> keywordResults = new ArrayList();
  /**
   * The only list the adapter holds. It is never reassigned, only cleared and refilled from
   * searchResults or keywordResults, so every refill must be followed by notifyDataSetChanged.
   */
  private List<SearchBookBean> displayList = new ArrayList();
  
  /**
   * RxPermissions emits a single boolean that is true only if both permissions are granted. Only
   * then is the scanner opened with request code 1006, which onActivityResult handles. Otherwise a
   * toast asks for camera access.
   */
  private void checkPermissonAndScan()
  {
    new RxPermissions(this).request(new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE" }).subscribe(new Consumer<Boolean>()
    {
      public void accept(Boolean paramAnonymousBoolean)
        throws Exception
      {
        if (paramAnonymousBoolean.booleanValue()) {
          NoteAddBookActivity.this.startActivityForResult(new Intent(NoteAddBookActivity.this, CaptureBackActivity.class), 1006);
        } else {
          ToastUtil.showToast(NoteAddBookActivity.this.context, NoteAddBookActivity.this.getResources().getString(R.string.note_open_camera));
        }
      }
    });
  }
  
  /**
   * throttleFirst lets only the first click in each one-second window through, so a double tap
   * cannot open two screens or start two searches.
   */
  private void initListener()
  {
    RxView.clicks(this.backButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        NoteAddBookActivity.this.finish();
      }
    });
    RxView.clicks(this.scanButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        NoteAddBookActivity.this.checkPermissonAndScan();
      }
    });
    RxView.clicks(this.customBookButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        Intent localIntent = new Intent(NoteAddBookActivity.this, AddbookActivity.class);
        NoteAddBookActivity.this.startActivity(localIntent);
      }
    });
    RxView.clicks(this.searchButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        NoteAddBookActivity.this.searchBookBykey();
      }
    });
    SearchInputFilter localSearchInputFilter = new SearchInputFilter(this, "");
    this.searchEdit.setFilters(new InputFilter[] { localSearchInputFilter });
    this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
      {
        // IME action "search"
        if (paramAnonymousInt == 3)
        {
          NoteAddBookActivity.this.searchBookBykey();
          return true;
        }
        return false;
      }
    });
    this.searchEdit.addTextChangedListener(new TextWatcher()
    {
      // Runs after every edit, including each keystroke, and logs an analytics event each time.
      // When the trimmed text becomes empty, the no-results view is hidden and the cached browse
      // list replaces the keyword results. For example, with 20 browsed books and 5 search hits on
      // screen, deleting the query shows the 20 again without any request.
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        MobclickAgent.onEvent(NoteAddBookActivity.this.context, SkuHelper.INSTANCE.getGROUP_ID() + "zidingyibijisousuo");
        if (TextUtils.isEmpty(NoteAddBookActivity.this.searchEdit.getText().toString().trim()))
        {
          NoteAddBookActivity.this.searchEmptyView.setVisibility(8);
          if ((NoteAddBookActivity.this.displayList != null) && (NoteAddBookActivity.this.displayList.size() != 0)) {
            NoteAddBookActivity.this.displayList.clear();
          }
          NoteAddBookActivity.this.displayList.addAll(NoteAddBookActivity.this.searchResults);
          NoteAddBookActivity.this.adapter.notifyDataSetChanged();
        }
        // Keyword paging may have marked the footer as having no more data. As long as browse
        // pages may remain, load-more is re-enabled.
        if (NoteAddBookActivity.this.hasMore) {
          NoteAddBookActivity.this.refreshLayout.setNoMoreData(false);
        }
      }
      
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
    {
      // The adapter was built on displayList, so the position indexes the same list and the extras
      // describe the tapped row.
      public void onItemClick(BaseQuickAdapter paramAnonymousBaseQuickAdapter, View paramAnonymousView, int paramAnonymousInt)
      {
        Intent localIntent = new Intent();
        localIntent.putExtra("book_name", ((SearchBookBean)NoteAddBookActivity.this.displayList.get(paramAnonymousInt)).getName());
        localIntent.putExtra("book_id", ((SearchBookBean)NoteAddBookActivity.this.displayList.get(paramAnonymousInt)).getId());
        NoteAddBookActivity.this.setResult(1001, localIntent);
        NoteAddBookActivity.this.finish();
      }
    });
    // This is a static setting on SmartRefreshLayout, so it affects every layout in the process
    // that uses the default footer, not just this one.
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator()
    {
      @NonNull
      public RefreshFooter createRefreshFooter(@NonNull Context paramAnonymousContext, @NonNull RefreshLayout paramAnonymousRefreshLayout)
      {
        return new ClassicsFooter(paramAnonymousContext).setDrawableSize(20.0F);
      }
    });
    this.refreshLayout.setEnableRefresh(false);
    this.refreshLayout.setEnableHeaderTranslationContent(false);
    this.refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
    {
      // Continues whichever list is showing: browse pages when the box is empty, otherwise keyword
      // pages for the current text. Both calls pass false as the flag.
      public void onLoadMore(RefreshLayout paramAnonymousRefreshLayout)
      {
        if (TextUtils.isEmpty(NoteAddBookActivity.this.searchEdit.getText().toString())) {
          NoteAddBookActivity.this.presenter.searchBookData(false);
        } else {
          NoteAddBookActivity.this.presenter.searchBookByKeyWord(NoteAddBookActivity.this.searchEdit.getText().toString(), false);
        }
      }
    });
  }
  
  /**
   * Shared by the search button and the keyboard search action. It clears any earlier no-more-data
   * state so the new query can page, then searches the trimmed text with true as the flag.
   */
  private void searchBookBykey()
  {
    this.refreshLayout.setNoMoreData(false);
    this.presenter.searchBookByKeyWord(this.searchEdit.getText().toString().trim(), true);
  }
  
  public void business() {}
  
  public void click(View paramView) {}
  
  public void disEmpty()
  {
    this.emptyView.setVisibility(8);
  }
  
  public void handleView()
  {
    this.context = this;
    this.presenter = new AddBookPresenter(this);
    this.emptyView = findViewById(R.id.ll_empty);
    this.searchEmptyView = findViewById(R.id.ll_search_empty);
    this.backButton = ((IconFontTextView)findViewById(R.id.note_iv_back));
    this.searchEdit = ((EditText)findViewById(R.id.note_iv_edit));
    this.bookRecyclerView = ((RecyclerView)findViewById(R.id.note_rv_book));
    this.scanButton = ((TextView)findViewById(R.id.scan_back));
    this.customBookButton = ((TextView)findViewById(R.id.custom_book));
    this.searchButton = ((IconFontTextView)findViewById(R.id.note_iv_right));
    this.refreshLayout = ((SmartRefreshLayout)findViewById(R.id.smartRefreshLayout));
    this.bookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.adapter = new NoteAddBookListAdapter(this.displayList);
    this.bookRecyclerView.setAdapter(this.adapter);
    this.presenter.searchBookData(false);
    initListener();
  }
  
  public void noteShowEmpty()
  {
    this.refreshLayout.setVisibility(8);
    this.emptyView.setVisibility(0);
  }
  
  public void notedissProgressDialig()
  {
    dismissProgressDialog();
  }
  
  public void noteshowProgressDialig()
  {
    showProgressDialog("");
  }
  
  /**
   * The scanner and ScanResultActivity both use request code 1006, so both results arrive here. A
   * non-empty SCAN_RESULT is forwarded as the ISBN. An empty one shows a scan-failed toast, and a
   * null intent is ignored.
   */
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if ((paramInt1 == 1006) && (paramIntent != null))
    {
      String scanResult = paramIntent.getStringExtra("SCAN_RESULT");
      if (TextUtils.isEmpty(scanResult))
      {
        ToastUtil.showToast(this.context, getResources().getString(R.string.note_scan_fail));
      }
      else
      {
        Intent localIntent = new Intent(this, ScanResultActivity.class);
        localIntent.putExtra(ScanResultActivity.ScanResultCompanion.getEXTRA_STRING_ISBN(), scanResult);
        startActivityForResult(localIntent, 1006);
      }
    }
  }
  
  protected void onResume()
  {
    super.onResume();
  }
  
  /**
   * Builds a list entry from the added book and puts it at index 0 of the browse list, then
   * rebuilds displayList from that list. The new book therefore shows first even if keyword
   * results were on screen. The empty views are hidden because the list now has at least one item.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void receiveAddBookBeanMessage(BookBean paramBookBean)
  {
    this.emptyView.setVisibility(8);
    this.searchEmptyView.setVisibility(8);
    this.refreshLayout.setVisibility(0);
    this.searchResults.add(0, new SearchBookResultBean(paramBookBean.getId(), paramBookBean.getName(), paramBookBean.getBgPicUrl(), paramBookBean.getPublisher(), paramBookBean.getAuthor()));
    this.presenter.addPageIndexOne();
    if ((this.displayList != null) && (this.displayList.size() != 0)) {
      this.displayList.clear();
    }
    this.displayList.addAll(this.searchResults);
    this.adapter.notifyDataSetChanged();
  }
  
  /**
   * Messages whose flag is false are ignored. A true flag resets the presenter's page index,
   * restores hasMore and load-more, and requests the browse list again with true.
   * NoteDetailActivity posts such a message after deleting a note.
   */
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void receiveScanAddBookMessage(BookRefreshBean paramBookRefreshBean)
  {
    if (!paramBookRefreshBean.getIschange()) {
      return;
    }
    this.presenter.resetPageIndex();
    this.hasMore = true;
    this.refreshLayout.setNoMoreData(false);
    this.presenter.searchBookData(true);
  }
  
  /**
   * The first flag reports success and the second decides whether old keyword pages are dropped
   * before the new page is added. On failure the adapter and footer both show a failed load.
   */
  public void searchBookByKeyWordView(BaseModel<List<SearchBookBean>> paramBaseNoteBean, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramBoolean1) {
      // An empty page has three outcomes. With a blank query the browse list is shown again. On
      // page 1 the list is emptied and the no-results view appears. On a later page the footer is
      // marked as having no more data.
      if (paramBaseNoteBean.getResInfo().size() == 0)
      {
        if (TextUtils.isEmpty(this.searchEdit.getText().toString().trim()))
        {
          if ((this.displayList != null) && (this.displayList.size() != 0)) {
            this.displayList.clear();
          }
          this.displayList.addAll(this.searchResults);
          this.adapter.notifyDataSetChanged();
          return;
        }
        if (this.presenter.getPageSearchIndex() == 1)
        {
          this.displayList.clear();
          this.adapter.notifyDataSetChanged();
          this.searchEmptyView.setVisibility(0);
          return;
        }
        searchBookNotMore();
      }
      else
      {
        this.searchEmptyView.setVisibility(8);
        // With the second flag false the page is appended, so two pages of 10 give 20 rows. With
        // it true only the newest 10 remain.
        if ((paramBoolean2) && (this.keywordResults.size() != 0)) {
          this.keywordResults.clear();
        }
        this.keywordResults.addAll(paramBaseNoteBean.getResInfo());
        if ((this.displayList != null) && (this.displayList.size() != 0)) {
          this.displayList.clear();
        }
        this.displayList.addAll(this.keywordResults);
        this.adapter.notifyDataSetChanged();
        this.refreshLayout.finishLoadMore();
      }
    } else {
      this.adapter.loadMoreFail();
      this.refreshLayout.finishLoadMore(false);
    }
  }
  
  public void searchBookNotMore()
  {
    this.refreshLayout.finishLoadMoreWithNoMoreData();
  }
  
  /**
   * Uses the same two flags as searchBookByKeyWordView, applied to the browse list. A non-empty
   * page makes the list visible and hides both empty views. An empty or null page clears hasMore
   * and ends load-more instead of showing an empty state.
   */
  public void searchBookView(BaseModel<List<SearchBookResultBean>> paramBaseNoteBean, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramBoolean1)
    {
      if ((paramBaseNoteBean.getResInfo() != null) && (paramBaseNoteBean.getResInfo().size() != 0))
      {
        this.emptyView.setVisibility(8);
        this.searchEmptyView.setVisibility(8);
        this.refreshLayout.setVisibility(0);
        if (paramBoolean2)
        {
          List<SearchBookResultBean> localList = this.searchResults;
          if ((localList != null) && (localList.size() != 0)) {
            this.searchResults.clear();
          }
        }
        this.searchResults.addAll(paramBaseNoteBean.getResInfo());
        if ((this.displayList != null) && (this.displayList.size() != 0)) {
          this.displayList.clear();
        }
        this.displayList.addAll(this.searchResults);
        this.adapter.notifyDataSetChanged();
        this.refreshLayout.finishLoadMore();
        return;
      }
      this.hasMore = false;
      searchBookNotMore();
      return;
    }
    this.adapter.loadMoreFail();
    this.refreshLayout.finishLoadMore(false);
  }
  
  public int setLayoutRes()
  {
    return R.layout.note_activity_custom_note_add_book;
  }
  
  public void showMessage(String paramString)
  {
    ToastUtil.showToast(this, paramString);
  }
  
  public void showNetError() {}
}
