/*
 * Shows one note's picture, text, digest, page number and update time, and lets the user enlarge
 * the picture, edit the note or delete it. The note arrives as a parcelable NoteBean in the
 * launching intent. handleView reads it, and initView asks NoteDetailPresenter for the server
 * copy. getNoteDetailView draws that copy and writes its fields back into noteBean, so a later
 * edit starts from current values. When the network fails, showNetError draws the intent's copy
 * through installData instead. A successful delete posts BookRefreshBean(true) and closes the
 * screen, and any NoteDetailBean message reloads the detail.
 */
package com.evdanix.note.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;
import com.evdanix.duiba.duiabang_core.view.IconFontTextView;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.note.R;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.note.mvp.data.BookRefreshBean;
import com.evdanix.note.mvp.data.NoteBean;
import com.evdanix.note.mvp.data.NoteDetailBean;
import com.evdanix.note.mvp.widget.BubbleLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lidroid.xutils.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInitializer;
import unnamed.ConfirmListener;
import unnamed.MdAlertDialog;
import unnamed.NoteDetailPresenter;
import unnamed.NoteDetailView;

public class NoteDetailActivity
  extends BaseActivity
  implements NoteDetailView
{
  private Context context = null;
  private NoteDetailPresenter presenter = null;
  private IconFontTextView backButton = null;
  private TextView doneButton = null;
  private TextView titleView = null;
  private SimpleDraweeView photoView = null;
  private TextView contentView = null;
  private TextView digestView = null;
  private BubbleLinearLayout digestLayout = null;
  private TextView pageNumView = null;
  private TextView dateView = null;
  private RelativeLayout editLayout = null;
  private RelativeLayout deleteLayout = null;
  private View dividerLine = null;
  private LinearLayout bottomLayout = null;
  private MdAlertDialog deleteDialog = null;
  /**
   * Set once from the "note_bean" extra and updated in place by getNoteDetailView. The edit,
   * delete and picture handlers all read it.
   */
  private NoteBean noteBean = null;
  /**
   * Set when installData shows a picture from a local file, and cleared when editing starts.
   */
  private File imageFile = null;
  /**
   * Static, so every instance shares one formatter. Both render paths use it: year/month/day, five
   * spaces, then 24-hour time with seconds.
   */
  private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd     HH:mm:ss");
  private LinearLayout contentLayout = null;
  private LinearLayout digestPhotoEmptyLayout = null;
  private TextView digestEmptyView = null;
  
  private void initListener()
  {
    // Each control lets only its first click per second through.
    RxView.clicks(this.backButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        NoteDetailActivity.this.finish();
      }
    });
    RxView.clicks(this.editLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        // Editing needs a network connection. Without one, a toast is shown and the editor does
        // not open.
        if (!NetWorkUtils.hasNetWorkConection(NoteDetailActivity.this.context))
        {
          ToastUtil.showToast(NoteDetailActivity.this.context, NoteDetailActivity.this.getResources().getString(R.string.note_no_net));
          return;
        }
        NoteDetailActivity.this.imageFile = null;
        NoteDetailActivity localActivity = NoteDetailActivity.this;
        // The editor receives a NoteDetailBean built from noteBean's current fields. If the server
        // fetch succeeded, getNoteDetailView has already refreshed those fields.
        CustomNoteActivity.startActivity(localActivity, new NoteDetailBean(Long.valueOf(localActivity.noteBean.getId()).longValue(), NoteDetailActivity.this.noteBean.getBookName(), NoteDetailActivity.this.noteBean.getPicUrl(), NoteDetailActivity.this.noteBean.getPageNo(), NoteDetailActivity.this.noteBean.getContent(), NoteDetailActivity.this.noteBean.getDigest(), 0));
      }
    });
    RxView.clicks(this.deleteLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        // The dialog is built on the first tap and reused after that, so its listener is created
        // only once.
        if (NoteDetailActivity.this.deleteDialog == null) {
          NoteDetailActivity.this.deleteDialog = AppInitializer.buildMdAlert(NoteDetailActivity.this.getResources().getString(R.string.note_delete_note), NoteDetailActivity.this.getResources().getString(R.string.note_delete_note_detail), new ConfirmListener()
          {
            public void onFirst()
            {
              if (!NetWorkUtils.hasNetWorkConection(NoteDetailActivity.this.context))
              {
                ToastUtil.showToast(NoteDetailActivity.this.context, NoteDetailActivity.this.getResources().getString(R.string.note_no_net));
                return;
              }
              // Edit and delete are disabled while the request runs so the note cannot be changed
              // or deleted twice. deleteNoteView enables them again if the delete fails.
              NoteDetailActivity.this.presenter.deleteNote(Long.valueOf(NoteDetailActivity.this.noteBean.getId()));
              NoteDetailActivity.this.editLayout.setEnabled(false);
              NoteDetailActivity.this.deleteLayout.setEnabled(false);
            }
            
            public void onSecond()
            {
              AppInitializer.dismiss();
            }
          });
        }
        NoteDetailActivity.this.deleteDialog.show();
      }
    });
    RxView.clicks(this.photoView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer()
    {
      public void accept(Object paramAnonymousObject)
        throws Exception
      {
        if (NoteDetailActivity.this.noteBean != null) {
          PhotoDraweeActivity.startActivity(NoteDetailActivity.this.context, NoteDetailActivity.this.noteBean.getPicUrl());
        }
      }
    });
  }
  
  private void initView()
  {
    this.backButton = ((IconFontTextView)findViewById(R.id.note_iv_back));
    this.doneButton = ((TextView)findViewById(R.id.note_tv_done));
    this.titleView = ((TextView)findViewById(R.id.note_tv_title));
    this.photoView = ((SimpleDraweeView)findViewById(R.id.note_photo));
    this.contentView = ((TextView)findViewById(R.id.note_content));
    this.contentLayout = ((LinearLayout)findViewById(R.id.note_content_layout));
    this.digestLayout = ((BubbleLinearLayout)findViewById(R.id.digest_layout));
    this.digestPhotoEmptyLayout = ((LinearLayout)findViewById(R.id.digest_layout_photo_empty));
    this.digestEmptyView = ((TextView)findViewById(R.id.note_digest_content_empty));
    this.digestView = ((TextView)findViewById(R.id.note_digest_content));
    this.pageNumView = ((TextView)findViewById(R.id.note_page_num));
    this.dateView = ((TextView)findViewById(R.id.note_date));
    this.editLayout = ((RelativeLayout)findViewById(R.id.note_edit));
    this.deleteLayout = ((RelativeLayout)findViewById(R.id.note_delete_layout));
    this.dividerLine = findViewById(R.id.line2);
    this.bottomLayout = ((LinearLayout)findViewById(R.id.bottom_layout));
    this.doneButton.setVisibility(8);
    this.titleView.setText(R.string.note_note_detail);
    if (this.noteBean != null)
    {
      // A note with notebook id 0 gets the divider and bottom layout set to INVISIBLE (4). They
      // stop showing but keep their space.
      if (this.noteBean.getNoteBookId() == 0)
      {
        this.dividerLine.setVisibility(4);
        this.bottomLayout.setVisibility(4);
      }
      // The detail is requested only when the intent carried a note. Without one, the views keep
      // their layout defaults.
      this.presenter.getNoteDetail(this.noteBean.getId());
    }
  }
  
  /**
   * Draws the local noteBean instead of a server reply, and is called only from showNetError. A
   * local picture path is loaded as a file; anything else goes through URL completion.
   */
  private void installData()
  {
    if (TextUtils.isEmpty(this.noteBean.getPicUrl()))
    {
      this.photoView.setVisibility(8);
    }
    else
    {
      this.photoView.setVisibility(0);
      // A picture still on the device is shown from its file; otherwise the URL is completed
      if (this.noteBean.getPicUrl().contains("storage/emulated/0"))
      {
        this.imageFile = new File(this.noteBean.getPicUrl());
        this.photoView.setImageURI(Uri.fromFile(this.imageFile));
      }
      else
      {
        this.photoView.setImageURI(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(this.noteBean.getPicUrl()));
      }
    }
    if (TextUtils.isEmpty(this.noteBean.getContent()))
    {
      this.contentLayout.setVisibility(8);
    }
    else
    {
      this.contentLayout.setVisibility(0);
      this.contentView.setText(this.noteBean.getContent());
    }
    if (TextUtils.isEmpty(this.noteBean.getDigest()))
    {
      this.digestLayout.setVisibility(8);
      this.digestPhotoEmptyLayout.setVisibility(8);
    }
    else
    {
      TextView localTextView;
      // Depends on the photo visibility set above, so that step must run first. With a picture,
      // the digest goes in the bubble layout; without one, it goes in the separate no-photo layout
      // and the other layout is hidden.
      if (this.photoView.getVisibility() == 0)
      {
        this.digestLayout.setVisibility(0);
        this.digestPhotoEmptyLayout.setVisibility(8);
        localTextView = this.digestView;
      }
      else
      {
        this.digestLayout.setVisibility(8);
        this.digestPhotoEmptyLayout.setVisibility(0);
        localTextView = this.digestEmptyView;
      }
      localTextView.setText(this.noteBean.getDigest());
    }
    // Wraps the page number in the Chinese "page N" pattern; page 12 shows as 第12页.
    this.pageNumView.setText("第" + String.valueOf(this.noteBean.getPageNo()) + "页");
    // Date(long) takes epoch milliseconds, so the update time is read as milliseconds.
    Date localDate = new Date(this.noteBean.getUpdateTime());
    this.dateView.setText(DATE_FORMAT.format(localDate));
  }
  
  /**
   * Entry point for other screens. The note travels as a parcelable extra that handleView reads
   * back.
   */
  public static void startActivity(Context paramContext, NoteBean paramNoteBean)
  {
    Intent localIntent = new Intent(paramContext, NoteDetailActivity.class);
    localIntent.putExtra("note_bean", paramNoteBean);
    paramContext.startActivity(localIntent);
  }
  
  public void business() {}
  
  public void click(View paramView) {}
  
  /**
   * State 0 means success. A BookRefreshBean(true) is posted so listening lists reload, then the
   * screen closes with edit and delete left disabled. Any other state shows the server's message
   * and enables both again so the user can retry.
   */
  public void deleteNoteView(BaseModel paramBaseNoteBean)
  {
    if (paramBaseNoteBean.getState() == 0)
    {
      EventBus.getDefault().post(new BookRefreshBean(true));
      ToastUtil.showToast(this, getResources().getString(R.string.note_delete_note_success));
      this.editLayout.setEnabled(false);
      this.deleteLayout.setEnabled(false);
      finish();
    }
    else
    {
      ToastUtil.showToast(this, paramBaseNoteBean.getStateInfo());
      this.editLayout.setEnabled(true);
      this.deleteLayout.setEnabled(true);
    }
  }
  
  public void disEmpty() {}
  
  @SuppressLint({"SetTextI18n"})
  public void getNoteDetailView(BaseModel<NoteDetailBean> paramBaseNoteBean)
  {
    // Only state 0 is drawn. A null result is ignored silently and the views stay as they were.
    if (paramBaseNoteBean.getState() == 0)
    {
      if (paramBaseNoteBean.getResInfo() == null) {
        return;
      }
      if (TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getPicUrl()))
      {
        this.photoView.setVisibility(8);
      }
      else
      {
        this.photoView.setVisibility(0);
        // Server pictures always go through URL completion here; unlike installData, there is no
        // local-file branch.
        this.photoView.setImageURI(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(paramBaseNoteBean.getResInfo().getPicUrl()));
      }
      if (TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getDigest()))
      {
        this.digestLayout.setVisibility(8);
        this.digestPhotoEmptyLayout.setVisibility(8);
      }
      else
      {
        TextView localTextView;
        if (this.photoView.getVisibility() == 0)
        {
          this.digestLayout.setVisibility(0);
          this.digestPhotoEmptyLayout.setVisibility(8);
          localTextView = this.digestView;
        }
        else
        {
          this.digestLayout.setVisibility(8);
          this.digestPhotoEmptyLayout.setVisibility(0);
          localTextView = this.digestEmptyView;
        }
        localTextView.setText(paramBaseNoteBean.getResInfo().getDigest());
      }
      if (TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getContent()))
      {
        this.contentLayout.setVisibility(8);
      }
      else
      {
        this.contentLayout.setVisibility(0);
        this.contentView.setText(paramBaseNoteBean.getResInfo().getContent());
      }
      this.pageNumView.setText("第" + String.valueOf(paramBaseNoteBean.getResInfo().getPageNo()) + "页");
      Date localDate = new Date(paramBaseNoteBean.getResInfo().getUpdateTime());
      this.dateView.setText(DATE_FORMAT.format(localDate));
      // Copies the server values into noteBean, storing empty strings where the server sent none.
      // The edit screen then opens with current text and never receives null for picture, content
      // or digest.
      this.noteBean.setPicUrl(TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getPicUrl()) ? "" : paramBaseNoteBean.getResInfo().getPicUrl());
      this.noteBean.setPageNo(paramBaseNoteBean.getResInfo().getPageNo());
      this.noteBean.setContent(TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getContent()) ? "" : paramBaseNoteBean.getResInfo().getContent());
      this.noteBean.setDigest(!TextUtils.isEmpty(paramBaseNoteBean.getResInfo().getDigest()) ? paramBaseNoteBean.getResInfo().getDigest() : "");
      dismissEmpty();
    }
    else
    {
      ToastUtil.showToast(this, paramBaseNoteBean.getStateInfo());
    }
  }
  
  public void handleView()
  {
    this.context = this;
    // Must run before initView, which reads noteBean to decide whether to request the detail and
    // whether to hide the bottom layout.
    this.noteBean = ((NoteBean)getIntent().getParcelableExtra("note_bean"));
    this.presenter = new NoteDetailPresenter(this);
    initView();
    initListener();
  }
  
  public void noteShowEmpty() {}
  
  public void notedissProgressDialig()
  {
    dismissProgressDialog();
  }
  
  public void noteshowProgressDialig()
  {
    showProgressDialog("");
  }
  
  protected void onResume()
  {
    super.onResume();
  }
  
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void receiveModifyNoteMessage(NoteDetailBean paramNoteDetailBean)
  {
    // Any NoteDetailBean on the bus triggers a new server fetch for this note's id. The message's
    // own fields are not used.
    this.presenter.getNoteDetail(this.noteBean.getId());
  }
  
  public int setLayoutRes()
  {
    return R.layout.note_activity_note_detail;
  }
  
  public void showMessage(String paramString) {}
  
  /**
   * On a network error the screen falls back to the intent's copy of the note, which can show a
   * picture from local storage.
   */
  public void showNetError()
  {
    installData();
  }
}
