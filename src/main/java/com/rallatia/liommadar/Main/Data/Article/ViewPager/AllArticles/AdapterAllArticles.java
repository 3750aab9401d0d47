/*
 * Binds a list of Hobbies_V2 articles to RecyclerView rows. Each row is a RelAllArticlesitem built
 * in its non-saved style with back page "article", and binding hands the item at each position to
 * the row's onStart, passing the position as its index and the reading-page flag unchanged.
 */
package com.rallatia.liommadar.Main.Data.Article.ViewPager.AllArticles;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class AdapterAllArticles extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Hobbies_V2> articleList;
    /**
     * Passed to every row's onStart; when true, each row gets the fixed reading-page card size.
     */
    boolean isFromReadingPage = false;

    public AdapterAllArticles(List<Hobbies_V2> articleList, boolean isFromReadingPage) {
        this.isFromReadingPage = isFromReadingPage;
        this.articleList = articleList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row, so viewType plays no part.
        return new RecStoryViewHolder(new RelAllArticlesitem(parent.getContext(), false, "article"));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelAllArticlesitem) holder.itemView).onStart(articleList.get(position), position, false, isFromReadingPage);
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        RelAllArticlesitem VIEW;

        RecStoryViewHolder(RelAllArticlesitem view) {
            super(view);
            this.VIEW = view;
        }

    }

}
