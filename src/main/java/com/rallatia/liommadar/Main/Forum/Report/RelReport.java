/*
 * Builds the report dialog for a forum item. Four radio-style buttons take their titles from a
 * server-provided report list: the video list when pageType is "video", the general one otherwise.
 * The user picks one and may add a description, and sendReport posts the report through the forum
 * presenter. List position ties the parts together: reportModels index i, that button's title and
 * the report id sent all come from entry i of the same list. canSendReport and itemID stay at
 * false and -1 until a button is picked, and sendReport refuses to send before that.
 */
package com.rallatia.liommadar.Main.Forum.Report;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Report.report_item;
import com.rallatia.liommadar._Core.requset.Report.reqReport;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class RelReport
  extends RelativeLayout
{
  List<ReportModel> reportModels = new ArrayList<>();
  /**
   * Server id of the chosen report reason; stays -1 until updateBtnUI sets it.
   */
  int itemID = -1;
  boolean canSendReport;
  Setting setting = new Setting();
  Forum_Item item;
  /**
   * Id of the reported thing, chosen in the constructor according to type.
   */
  int ID;
  String type;
  String pageType;
  
  public RelReport(Context context, Forum_Item item, String type, String pageType)
  {
    super(context);
    this.type = type;
    this.item = item;
    this.pageType = pageType;
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.rel_poll_dialog, this, true);
    stylesBasedOnTheme();
    // setList must run before setClick and setData, since both loop over reportModels; run
    // earlier, they would see an empty list and attach no listeners or titles.
    setList();
    setClick();
    findViewById(R.id.btnSend).setOnClickListener(view -> sendReport());
    setData();
    MainActivity.getGlobal().blcokCharacter((EditText)findViewById(R.id.editTxtDescription));
    Setting.setTypeFace((TextView)findViewById(R.id.txtSend));
    Setting.setTypeFace((TextView)findViewById(R.id.txtIdea));
    // "post" reports use getIdP, "comment" reports use getIdC, and any other type uses the item's
    // own getId.
    if (type.equals("post")) {
      this.ID = item.getIdP();
    } else if (type.equals("comment")) {
      this.ID = item.getIdC();
    } else {
      this.ID = item.getId();
    }
  }
  
  public void setData()
  {
    ((TextView)findViewById(R.id.txtCustom)).setText(MainActivity.getGlobal().getResources().getString(R.string.report1));
    ((TextView)findViewById(R.id.txtSend)).setText(MainActivity.getGlobal().getResources().getString(R.string.report2));
    ((TextView)findViewById(R.id.txtIdea)).setText(MainActivity.getGlobal().getResources().getString(R.string.report3));
    int i = 0;
    if (this.pageType.equals("video"))
    {
      // The loop is bounded by both the server list and the four buttons. Fewer entries leave
      // buttons with their layout text.
      for (; i < nValue.getGlobal().getReportItemListVideo().size() && i < this.reportModels.size(); i++) {
        ((RadioButton)((ReportModel)this.reportModels.get(i)).getView()).setText(((report_item)nValue.getGlobal().getReportItemListVideo().get(i)).getTitle());
      }
    }
    else
    {
      for (; i < nValue.getGlobal().getReportItemList().size() && i < this.reportModels.size(); i++) {
        ((RadioButton)((ReportModel)this.reportModels.get(i)).getView()).setText(((report_item)nValue.getGlobal().getReportItemList().get(i)).getTitle());
      }
    }
    Setting.setTypeFace((TextView)findViewById(R.id.txtCustom));
  }
  
  private void setClick()
  {
    for (int i = 0; i < this.reportModels.size(); i++) {
      // A per-iteration copy of i for the lambda, since the loop variable itself is not
      // effectively final.
      int index = i;
      ((ReportModel)this.reportModels.get(i)).getView().setOnClickListener(view -> {
        // A click counts only when the button has a matching server entry. With three entries in
        // the active list, btn4 (index 3) is ignored, so updateBtnUI never indexes past the list.
        if (index < (this.pageType.equals("video") ? nValue.getGlobal().getReportItemListVideo() : nValue.getGlobal().getReportItemList()).size()) {
          updateBtnUI(this.reportModels.get(index).getView());
        }
      });
    }
  }
  
  private void updateBtnUI(View view)
  {
    // Any accepted click enables sending, even before itemID is matched below.
    this.canSendReport = true;
    for (int i = 0; i < this.reportModels.size(); i++) {
      // Matches the clicked view's tag against each model's tag string, so the layout tags must
      // equal "btn1" to "btn4". The matching position i picks both the highlighted button and the
      // report id; for example, a click on btn2 sets itemID to the id of entry 1.
      if (view.getTag().equals(((ReportModel)this.reportModels.get(i)).getTag()))
      {
        this.itemID = ((report_item)(this.pageType.equals("video") ? nValue.getGlobal().getReportItemListVideo() : nValue.getGlobal().getReportItemList()).get(i)).getId();
        ((ReportModel)this.reportModels.get(i)).getView().setBackgroundResource(R.drawable.shape_tab_dark);
        ((RadioButton)((ReportModel)this.reportModels.get(i)).getView()).setTextColor(getResources().getColor(R.color.colorWhite));
      }
      else
      {
        ((ReportModel)this.reportModels.get(i)).getView().setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_cerv_light);
        ((RadioButton)((ReportModel)this.reportModels.get(i)).getView()).setTextColor(Setting.isDark() ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.blueNafti));
      }
    }
    this.setting.TransitionResize(findViewById(R.id.radioGroup));
  }
  
  private void sendReport()
  {
    if (!this.canSendReport)
    {
      MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان گزارشت رو از بین گزینه ها انتخاب کن", 1500);
      return;
    }
    // Offline, no request is made; a connection-error message box is shown instead.
    if (new Setting().isNetworkConnect())
    {
      // Swaps the send label for the progress indicator. OnError swaps them back, while a reply
      // closes the whole dialog through hideReport.
      findViewById(R.id.txtSend).setVisibility(GONE);
      ((mProgress)findViewById(R.id.progressSend)).sendReq();
      // The request carries the item's owner id, ID, itemID, type and the description text as read
      // at the moment of sending.
      Presenter.get_global().PostAction(new IView<globalResult>()
      {
        public void SendRequest()
        {
          // Retry hook: runs sendReport again, which rechecks the choice and the network before
          // posting.
          RelReport.this.sendReport();
        }
        
        public void OnSucceed(globalResult result)
        {
          if (result.isSuccess())
          {
            if (RelReport.this.pageType.equals("forum")) {
              // The analytics event fires only for successful reports sent from the forum page.
              Metrix.newEvent("byhwo");
            }
            MainActivity.getGlobal().showSnackBar("accept", MainActivity.getGlobal().getResources().getString(R.string.report), 1500);
          }
          else
          {
            MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error6), 1500);
          }
          // Reached on both a successful and a failed result, so the dialog closes either way;
          // only OnError keeps it open for another try.
          MainActivity.getGlobal().hideReport();
        }
        
        public void OnError(String message, int code)
        {
          MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error6), 1500);
          ((mProgress)RelReport.this.findViewById(R.id.progressSend)).onSucceed();
          RelReport.this.findViewById(R.id.txtSend).setVisibility(VISIBLE);
        }
      }, "forum", "sendReport", "", new reqReport(this.item.getOwnerId(), this.ID, this.itemID, this.type, ((EditText)findViewById(R.id.editTxtDescription)).getText().toString()), globalResult.class);
      return;
    }
    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connected1)));
  }
  
  private void setList()
  {
    // The order of adding sets each button's index, and that index must follow the order of the
    // server report list, since setData, setClick and updateBtnUI all pair the two by position.
    this.reportModels.add(new ReportModel((RadioButton)findViewById(R.id.btn1), "btn1"));
    this.reportModels.add(new ReportModel((RadioButton)findViewById(R.id.btn2), "btn2"));
    this.reportModels.add(new ReportModel((RadioButton)findViewById(R.id.btn3), "btn3"));
    this.reportModels.add(new ReportModel((RadioButton)findViewById(R.id.btn4), "btn4"));
  }
  
  /**
   * The dark theme gets white text and the dark dialog shape; the light theme gets dark text and
   * the light dialog shape.
   */
  void stylesBasedOnTheme()
  {
    ((TextView)findViewById(R.id.txtCustomStandard)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((TextView)findViewById(R.id.txtCustom)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((EditText)findViewById(R.id.editTxtDescription)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((RadioButton)findViewById(R.id.btn1)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((RadioButton)findViewById(R.id.btn2)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((RadioButton)findViewById(R.id.btn3)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((RadioButton)findViewById(R.id.btn4)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    ((TextView)findViewById(R.id.txtIdea)).setTextColor(Color.parseColor(Setting.isDark() ? "#5a6690" : "#dee4e4"));
    findViewById(R.id.linBgg).setBackgroundResource(Setting.isDark() ? R.drawable.shape_dialog_dark : R.drawable.shape_dialog_light);
    findViewById(R.id.txtIdea).setBackgroundResource(Setting.isDark() ? R.drawable.back_txt_idea : R.drawable.back_txt_idea2);
  }
  
  /**
   * Pairs a report button with the tag string that updateBtnUI compares against the clicked view's
   * own tag.
   */
  public static class ReportModel
  {
    RadioButton view;
    String tag;
    
    public ReportModel(RadioButton view, String tag)
    {
      this.view = view;
      this.tag = tag;
    }
    
    public View getView()
    {
      return this.view;
    }
    
    public void setView(RadioButton view)
    {
      this.view = view;
    }
    
    public String getTag()
    {
      return this.tag;
    }
    
    public void setTag(String tag)
    {
      this.tag = tag;
    }
  }
}
