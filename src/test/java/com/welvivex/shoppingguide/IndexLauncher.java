/*
 * Starts the server, builds IndexActivity through Robolectric's lifecycle and waits until the home
 * pager has an adapter and the first goods list has rows. It then prints the search hint, the
 * top-bar state, the channel titles, whether the float ad shows and each laid-out row's title,
 * price and coupon. Nothing is asserted apart from the waits, which throw after about 10 s. The
 * server is stopped in every case.
 */
package com.welvivex.shoppingguide;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server and launches IndexActivity under Robolectric, then prints what the
 * home screen shows. Run: mvn -q test -Dtest=IndexLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class IndexLauncher {

    @Test
    public void launch() throws Exception {
        // Called directly because this class does not extend ServerTestBase; start reuses a server
        // that is already running.
        ServerTestBase.start();
        try {
            final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
            View screen = activity.getWindow().getDecorView();
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
            // await idles the main looper between checks, so the answers ApiClient posts are
            // handled while it waits.
            ServerTestBase.await(() -> pager.getAdapter() != null);
            // findViewById returns the first swipe_target in the activity's view tree, and the
            // printout takes that list as the first channel's.
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
            ServerTestBase.await(() -> list.getAdapter().getItemCount() > 0);
            StringBuilder out = new StringBuilder("\n== home screen ==\n");
            out.append("search box: ").append(text(screen, R.id.tv_index_home_search_recommend)).append('\n');
            // Prints which of the two top-bar states is visible, and for the unsigned one its
            // reminder text.
            out.append("top bar: ").append(activity.findViewById(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE
                    ? "signed" : "not signed (" + text(screen, R.id.tv_index_home_not_sign_remind) + ")").append('\n');
            out.append("channels:");
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                out.append(' ').append(pager.getAdapter().getPageTitle(i));
            }
            out.append("\nfloat ad: ").append(activity.findViewById(R.id.linear_float_base).getVisibility() == View.VISIBLE ? "shown" : "none");
            out.append("\nfirst channel's goods:\n");
            // Only rows that are laid out are children, so goods beyond the visible area are not
            // printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                out.append("  ").append(text(row, R.id.tv_goods_title)).append("  ").append(text(row, R.id.tv_goods_price))
                        .append("  ").append(text(row, R.id.tv_goods_coupon)).append('\n');
            }
            System.out.println(out);
        } finally {
            // Runs even when a wait fails, so the next test can start a server on the same port.
            ServerTestBase.stop();
        }
    }

    private static CharSequence text(View parent, int id) {
        // Expects id to name a TextView under parent; otherwise this throws.
        return ((TextView) parent.findViewById(id)).getText();
    }
}
