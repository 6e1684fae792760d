package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends CatalogueTestBase {

    static Activity open(String uuid) {
        Intent i = new Intent().putExtra("productUuid", uuid).putExtra("type", 1);
        i.setClassName("com.obbetro.college", ProductDetailActivity.class.getName());
        Activity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        await(() -> str(a, R.id.tv_title).length() > 0);
        return a;
    }

    @Test
    public void explore() {
        Activity a = open(P_VIDEO);
        System.out.println("title=" + str(a, R.id.tv_title) + " price=" + str(a, R.id.tv_detail_price)
                + " buy=" + a.findViewById(R.id.tv_detail_buy).getVisibility());
        ViewPager vp = a.findViewById(R.id.nvp_product_detail);
        RecyclerView lessons = a.findViewById(R.id.rcv_detail_lesson);
        RecyclerView comments = a.findViewById(R.id.rcv_detail_evaluate);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        System.out.println("lessons=" + lessons.getAdapter().getItemCount() + " comments=" + comments.getAdapter().getItemCount());
        lay(a.getWindow().getDecorView());
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
    }
}
