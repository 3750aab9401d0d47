/*
 * Lists the user's own saved names for the current type, read through DataBaseAccess.setMyListName
 * with "my_name" and fragListName.Type. The user can add names through DialogAddName, and the list
 * reloads on every resume. modelItemNames is shared with DialogAddName and the adapter, so it must
 * be changed in place rather than replaced.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragName2 extends CustomFragment {

    CustomAdapter<ModelListName, RelItemName> customAdapter ;
    ImageView btn_submit;
    RecyclerView recyclerView;
    adapterView adapterView;
    IGetType iGetType;
    FragListName fragListName;
    List<ModelListName> modelItemNames;
    /**
     * Passed unchanged to DialogAddName.
     */
    String tag="";

    public FragName2(adapterView adapterView, FragListName fragListName,String tag,IGetType iGetType) {
        this.adapterView = adapterView;
        this.fragListName = fragListName;
        this.tag=tag;
        this.iGetType=iGetType;
    }

    @Override
    public int layout() {
        return R.layout.frag_name;
    }

    @Override
    public void onCreateMyView() {
        Metrix.newEvent("iktml");
         modelItemNames = new ArrayList<>();
        btn_submit=parent.findViewById(R.id.btn_submit);
        recyclerView=parent.findViewById(R.id.recy);
        my_name();
        parent.findViewById(R.id.nonList).setVisibility(modelItemNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void my_name() {
        // Rebinds recyclerView to recy_q, the same list id FragName uses in the frag_name layout.
        // The recy view found in onCreateMyView is hidden below, and add_name, which FragName
        // hides, is shown.
        recyclerView = parent.findViewById(R.id.recy_q);
        new DataBaseAccess().setMyListName(getContext(),modelItemNames,"my_name",fragListName.Type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        customAdapter = new CustomAdapter.RecyclerBuilder<>(parent.getContext(), recyclerView, modelItemNames)
                .<RelItemName>setBind((ix, arrayList, item, viewType, adapter) -> item.MyName(arrayList, ix, adapter, null))
                .setView(() -> new RelItemName(parent.getContext())).build();
        // DialogAddName adds to modelItemNames and calls notifyDataSetChanged, so the empty message follows the list here.
        customAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only full notifyDataSetChanged calls reach onChanged. Item-range notifications would
            // leave the empty message as it was.
            @Override
            public void onChanged() {
                parent.findViewById(R.id.nonList).setVisibility(modelItemNames.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        parent.findViewById(R.id.add_name).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.recy).setVisibility(View.GONE);
        btn_submit.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The dialog receives the adapter and the same modelItemNames list, so its additions
            // appear here without a reload.
            MainActivity.getGlobal().FinishRelStartRel(new DialogAddName(getContext(),customAdapter,tag,modelItemNames,iGetType));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewList();
    }

    public void setNewList() {
        // Clearing first stops the reload from appending the saved names again onto the list that
        // my_name already filled. This method needs my_name to have run so that customAdapter
        // exists.
        modelItemNames.clear();
        new DataBaseAccess().setMyListName(getContext(), modelItemNames, "my_name",fragListName.Type);
        parent.findViewById(R.id.nonList).setVisibility(modelItemNames.isEmpty() ? View.VISIBLE : View.GONE);
        customAdapter.notifyDataSetChanged();
    }
}
