/*
 * Robolectric tests of the start screen: its category gallery, the banner that depends on the
 * network state, and how a tap hands the chosen category on to the card list.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatogaryTest {

    @Test
    public void startScreenShowsFiveCategoriesAndTheBannerOnline() throws Exception {
        Catogary catogary = Flow.launch();
        Gallery gallery = catogary.findViewById(R.id.lst_category);
        assertEquals(5, gallery.getAdapter().getCount());
        // Entry 1 of the gallery must come from the birthday drawable.
        assertEquals(R.drawable.birthday, EditImageTest.resId((android.widget.ImageView) gallery.getAdapter()
                .getView(1, null, gallery)));
        RelativeLayout banner = catogary.findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Online, the banner container is shown and holds an AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void offlineHidesTheBanner() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network at launch, the banner container is GONE.
        assertEquals(View.GONE, Flow.launch().findViewById(R.id.adViewContainer_Banner).getVisibility());
    }

    @Test
    public void tapOpensTheCardListOfThatCategory() throws Exception {
        Catogary catogary = Flow.launch();
        Flow.tap(catogary.findViewById(R.id.lst_category), 3);
        // The tapped position is kept in clob.no, and CardItemList is the screen started next.
        assertEquals(3, clob.no);
        assertEquals(CardItemList.class.getName(),
                shadowOf(catogary).getNextStartedActivity().getComponent().getClassName());
    }
}
