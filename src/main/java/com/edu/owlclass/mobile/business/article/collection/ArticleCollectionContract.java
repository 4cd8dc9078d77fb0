/*
 * Pairs the view callbacks of the collected-articles screen with the actions its presenter offers.
 * View2 adds two list callbacks to BasePageCallback, while the presenter loads pages, changes
 * selection, deletes one or many items and is released at the end.
 */
package com.edu.owlclass.mobile.business.article.collection;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.article.collection.model.CollectItem;

import java.util.List;

public interface ArticleCollectionContract {

    interface View2 extends BasePageCallback{
        void showArticles(List<CollectItem> items);
        void refreshArticles(List<CollectItem> items);
    }

    interface Presenter{
        void loadArticles();
        void loadMoreArticles();
        void setAllSelected(boolean selected);
        void deleteArticles(List<CollectItem> items);
        void deleteArticle(CollectItem item);
        void release();
    }
}
