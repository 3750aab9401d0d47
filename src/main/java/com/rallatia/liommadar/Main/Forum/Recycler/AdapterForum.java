/*
 * Feeds forum posts into a RecyclerView, building one Rel_Item_post per row and binding it through
 * a start method chosen by the type string given to the constructor. The constructor stores the
 * list, the paging values and the fragments the item views need. If the list or the
 * _FragForumClasses is null, it instead replaces the screen with a fresh FragForum, warns the user
 * and leaves every field unset, so getItemCount reports zero. onBindViewHolder then calls
 * onStartCat, onStartAll, onStartPost or onStartEvent for each row.
 */
package com.rallatia.liommadar.Main.Forum.Recycler;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Search.RelUserSearch;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;

import java.util.List;

public class AdapterForum
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  String reportType;
  private List<Forum_Item> itemList;
  private List<SearchUsers> searchUsersList;
  _FragForumClasses fragForumClasses;
  String type;
  List<avatar_list> avatar_lists;
  int pagee;
  int page;
  FragForum fragForum;
  boolean isFromCategory;
  
  /**
   * The no-argument form leaves itemList null, so the adapter shows no rows.
   */
  public AdapterForum() {}
  
  public AdapterForum(List<Forum_Item> itemList, String type, int page, String reportType, _FragForumClasses fragForumClasses, List<avatar_list> avatarLists, int pagee, FragForum fragForum, boolean isFromCategory)
  {
    // Both are used by every bind, so the guard stops before storing anything; the half-built
    // adapter then reports zero items.
    if ((itemList == null) || (fragForumClasses == null))
    {
      MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
      MainActivity.getGlobal().showSnackBar("warning", "اتفاق  پیش بینی نشده ای افتاد, برای همین به تالار گفتگو منتقلت کردم تا اون خطا رو پیدا کنم", 2500);
      return;
    }
    this.itemList = itemList;
    this.reportType = reportType;
    this.fragForumClasses = fragForumClasses;
    this.type = type;
    this.page = page;
    this.avatar_lists = avatarLists;
    this.pagee = pagee;
    this.fragForum = fragForum;
    this.isFromCategory = isFromCategory;
    Log.i("Sizeeeeeeeee", "" + itemList.size());
    Log.i("Sizeeeeeeeee", type + "::::" + reportType);
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // viewType is ignored: every row is a Rel_Item_post built with this adapter's type, avatar
    // list and FragForum.
    return new RecStoryViewHolder(new Rel_Item_post(parent.getContext(), this.type, this.avatar_lists, this.fragForum));
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    Rel_Item_post itemView = (Rel_Item_post)holder.itemView;
    // A type other than the four cases binds nothing to the row, and a null type makes the string
    // switch throw.
    switch (this.type)
    {
    case "cat": 
      itemView.onStartCat((Forum_Item)this.itemList.get(position), position, this.fragForumClasses);
      return;
    case "all": 
      itemView.onStartAll((Forum_Item)this.itemList.get(position), position, this.page, this.reportType, this.fragForumClasses, this.isFromCategory);
      return;
    case "post": 
      itemView.onStartPost((Forum_Item)this.itemList.get(position), position, this.reportType, this.fragForumClasses);
      return;
    // Event rows take pagee and fragForum, while "all" rows take page, reportType,
    // fragForumClasses and isFromCategory.
    case "event": 
      itemView.onStartEvent((Forum_Item)this.itemList.get(position), position, this.pagee, this.fragForum);
    }
  }
  
  public int getItemCount()
  {
    // The null check covers both the no-argument constructor and the constructor's early return.
    return this.itemList != null ? this.itemList.size() : 0;
  }
  
  public class RecViewHolder
    extends RecyclerView.ViewHolder
  {
    RelUserSearch VIEW;
    
    RecViewHolder(RelUserSearch search)
    {
      super(search);
      this.VIEW = search;
    }
  }
  
  /**
   * Wraps the Rel_Item_post made in onCreateViewHolder; onBindViewHolder reads the view back from
   * itemView rather than VIEW.
   */
  public class RecStoryViewHolder
    extends RecyclerView.ViewHolder
  {
    Rel_Item_post VIEW;
    
    RecStoryViewHolder(Rel_Item_post itemPost)
    {
      super(itemPost);
      this.VIEW = itemPost;
    }
  }
}
