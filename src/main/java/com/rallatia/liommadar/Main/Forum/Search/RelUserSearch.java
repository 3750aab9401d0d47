/*
 * Fills one user search-result row from a SearchUsers record and a list of built-in avatars, then
 * makes the row open that user's profile when tapped. Onstart does all the work and must be called
 * after construction, because it looks up every child view by id in the inflated rel_user_search
 * layout. It sets the name and bio, picks the picture either from the avatar list or from a remote
 * image, and shows how many days the user has been registered.
 */
package com.rallatia.liommadar.Main.Forum.Search;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;
import com.rallatia.liommadar._Core.respons.Forum.owner_info;

import java.util.List;

public class RelUserSearch extends CustomRel {
    Setting setting=new Setting();
    String status="";
    public RelUserSearch(Context context) {super(context,R.layout.rel_user_search);}
    public void Onstart(SearchUsers searchUsers, int counter, List<avatar_list> avatarItems) {
        Setting setting=new Setting();

        ((TextView)findViewById(R.id.txtCorner)).setText(searchUsers.getName());
        Setting.setTypeFace((TextView)findViewById(R.id.txtCorner));

        // An empty bio hides the description view; the else branch sets it VISIBLE explicitly
        // rather than relying on the layout default.
        if (searchUsers.getBio().equals(""))findViewById(R.id.txtDescription).setVisibility(GONE);
        else{
            findViewById(R.id.txtDescription).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.txtDescription)).setText(searchUsers.getBio());
        }
        // Short values are built-in avatar ids, longer ones are remote image paths
        if(searchUsers.getProfilePic().length()<5)
        {
            // Linear search where the first avatar whose type equals the picture value wins; both
            // sides are parsed as ints, so "07" matches type "7", and if nothing matches the image
            // view keeps whatever it already showed.
            for(int i=0;i<avatarItems.size();i++){
                if (Integer.parseInt(avatarItems.get(i).getType()) == Integer.parseInt(searchUsers.getProfilePic())) {
                    ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatarItems.get(i).getImage());
                    break;
                }
            }
        }
        else{
            // Longer picture values are treated as a path, prefixed with the media base address
            // and given a ".jpg" suffix, with place_holder_s shown until the image loads.
            Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgUser),"https://media.example"+searchUsers.getProfilePic() + ".jpg", R.drawable.place_holder_s);
        }
        String today = DateManager.TodayMiladi(getContext()) ;
        String registerDay = searchUsers.getRegDate();
        // The +1 counts the registration day itself, so a difference of 0 (registered today) is
        // shown as 1 day and a difference of 4 as 5.
        int calculateDay = new Setting().dateDifferenceMiladi(registerDay, today) + 1;
        ((TextView) findViewById(R.id.txtRegDate)).setText(calculateDay + " روز که وارد مادرانه شدم😍");

        if (searchUsers.getMarital_status().equals("single"))
            status = " مجردم 👸🏼";
        else if (searchUsers.getMarital_status().equals("married"))
            status = " متعهدم 👫";
        else
            status = " مجردم 👸🏼";

        findViewById(R.id.relUserSearch).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The search result carries no post, so a Forum_Item is built only from owner fields
            // plus the owner id, letting the shared profile dialog accept it.
            Forum_Item item = new Forum_Item(new owner_info(
                    searchUsers.getName(),
                    searchUsers.getProfilePic(),
                    searchUsers.getFont(),
                    searchUsers.getBackground(),
                    searchUsers.getRegDate()));
            item.setOwnerId(searchUsers.getOwnerId());
            MainActivity.getGlobal().showProfileDialog(item, avatarItems, "post", false,0);

        });
    }

}
