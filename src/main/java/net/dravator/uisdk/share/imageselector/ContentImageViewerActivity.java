/*
 * A full-screen image pager where the user ticks the images to share, then hands the ticked
 * ImageParams to XyCallActivity. The images list comes in as an intent extra and feeds the
 * ImagePagerAdapter. It is the one shared state that the page listener, the select menu item, the
 * badge and the share button all read. currentIndex follows the visible page, and tapping a photo
 * posts a runnable that hides or shows the toolbar and bottom bar.
 */
package net.dravator.uisdk.share.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import imagepager.ImagePagerAdapter;
import phototap.PhotoTapListener;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.xiaoyu.R;

public class ContentImageViewerActivity extends AppCompatActivity {

    /**
     * Intent extra keys: TYPE, INDEX and DATA are read from the launching intent, and the two
     * ContentSendImages keys are put on the intent sent to XyCallActivity.
     */
    public static final String TYPE = "ImageViewerActivity.TYPE";
    public static final String INDEX = "ImageViewerActivity.INDEX";
    public static final String DATA = "ImageViewerActivity.DATA";
    public static final String KEY_SEND_CONTENT_IMAGES = "ContentSendImages.DATA";
    public static final String KEY_SEND_CONTENT_IMAGES_INDEX = "ContentSendImages.INDEX";

    /**
     * Values for the TYPE extra, passed unchanged to ImagePagerAdapter; TYPE_LOCAL is used when
     * the extra is absent.
     */
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_HTTP = 1;

    /**
     * Created when the activity is constructed, so posted runnables run on that thread's looper.
     */
    public Handler handler = new Handler();

    public TextView shareButton;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public View buttonBar;
    public BadgeView badgeView;
    public MenuItem selectMenuItem;

    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    public int currentIndex;
    /**
     * Replaced in onCreate by the list from the DATA extra; each entry's checked flag is its
     * selection state.
     */
    public ArrayList<ContentImageParams> images = new ArrayList<>();

    // Toggles the action bar and the bottom button bar between shown and hidden
    public Runnable toggleBarsRunnable = new Runnable() {
        // Starts true because both bars are shown on open; the next run's direction comes from
        // this flag, not from the views.
        public boolean visible = true;

        @Override
        public void run() {
            if (visible) {
                visible = false;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
                buttonBar.setVisibility(View.GONE);
            } else {
                visible = true;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
                buttonBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Posting defers the toggle to a later pass of the handler's looper instead of running it
     * inside the tap callback.
     */
    private void toggleBars() {
        handler.post(toggleBarsRunnable);
    }


    /**
     * Every tap on a page goes to onPhotoTap, whatever its coordinates.
     */
    public PhotoTapListener tapListener = (view, x, y) -> onPhotoTap(view, x, y);

    public ContentImageViewerActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_image_viewer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.image_viewer);

        shareButton = (TextView) findViewById(R.id.share);
        // Does nothing when no image is ticked. Otherwise it keeps the ticked images in list order
        // and starts XyCallActivity with them, the current page index, and the requestCode from
        // the launching intent (17 when absent). With FLAG_ACTIVITY_CLEAR_TOP, an XyCallActivity
        // already in the task is brought back and the activities above it are closed.
        shareButton.setOnClickListener(view -> {
            int checkedCount = countChecked();
            if(checkedCount == 0) return;

            final List<ImageParams> correctImages = new ArrayList<>();
            for(ContentImageParams contentImageParams:images){
                if(contentImageParams.isChecked())
                    correctImages.add(contentImageParams.getImageParams());
            }
            Intent intent = getIntent();
            int requestCode = 17;
            if (intent != null)
                requestCode = intent.getIntExtra("requestCode", 17);
            Intent content = new Intent(ContentImageViewerActivity.this, XyCallActivity.class);
            // The cast holds because correctImages is created as an ArrayList.
            content.putParcelableArrayListExtra(KEY_SEND_CONTENT_IMAGES, (ArrayList<? extends Parcelable>) correctImages);
            content.putExtra(KEY_SEND_CONTENT_IMAGES_INDEX,currentIndex);
            content.putExtra("requestCode", requestCode);
            content.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(content);
        });

        buttonBar = findViewById(R.id.buttonBar);

        Intent intent = getIntent();
        int type = intent.getIntExtra(TYPE, TYPE_LOCAL);
        int index = 0;

        // Registered before setCurrentItem below, so a start index other than 0 is reported
        // through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The loop amounts to images.get(position).isChecked(), except that a position
                // outside the list keeps the default true. The menu icon, the item and its
                // CheckBox action view are then set to match.
                boolean checked = true;
                for (int i = 0; i < images.size(); i++) {
                    if (currentIndex == i) {
                        checked = images.get(i).isChecked();
                    }
                }
                // Null until onCreateOptionsMenu has run.
                if (selectMenuItem != null) {
                    selectMenuItem.setIcon(checked ? R.drawable.icon_nemo_circle_select_mem_check : R.drawable.icon_nemo_circle_select_mem_uncheck);

                    selectMenuItem.setChecked(checked);
                    ((CheckBox) selectMenuItem.getActionView()).setChecked(checked);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new ImagePagerAdapter(this, type, tapListener);
        viewPager.setAdapter(adapter);

        // The DATA extra is required, because images.size() is called on this list for the badge
        // below.
        images = intent.getParcelableArrayListExtra(DATA);

        index = intent.getIntExtra(INDEX, 0);

        adapter.setData(images);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(index);

        // The badge sits on the share button and first shows the total number of images passed in;
        // updateSelectionUi later replaces it with the ticked count.
        badgeView = new BadgeView(this, shareButton, true);
        badgeView.setBadgePosition(8);
        badgeView.setText(String.valueOf(images.size()));
        badgeView.show(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.xiaoyu_image_viewer, menu);
        // Kept so the page listener can sync this item to each newly shown page.
        selectMenuItem = menu.findItem(R.id.action_select);
        // The item shows as a box with its word (an action view), whose tap is the item's own.
        selectMenuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(selectMenuItem));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reads the current page's flag the same way onPageSelected does, then sets the icon, the
        // item and the image's flag to its inverse. For example, on an unticked page isChecked is
        // false, so the icon becomes the check icon, the flag becomes true and countChecked rises
        // by one.
        if (item.getItemId() == R.id.action_select) {
            boolean isChecked = true;
            for (int i = 0; i < images.size(); i++) {
                if (currentIndex == i) {
                   isChecked =  images.get(i).isChecked();
                }
            }

            item.setIcon(isChecked ? R.drawable.icon_nemo_circle_select_mem_uncheck : R.drawable.icon_nemo_circle_select_mem_check);

            item.setChecked(!isChecked);
            images.get(currentIndex).setChecked(!isChecked);

            updateSelectionUi();
        }
        // Returns false for every item, so nothing is reported as consumed here.
        return false;
    }

    /**
     * With at least one image ticked, the share text turns orange and the badge shows the count.
     * With none, the text turns gray and the badge is hidden.
     */
    public final void updateSelectionUi() {
        int checkedCount = countChecked();
        if (checkedCount > 0) {
            shareButton.setTextColor(getResources().getColor(R.color.chooser_orange));

            badgeView.setText(String.valueOf(checkedCount));
            badgeView.show(true);
        } else {
            shareButton.setTextColor(getResources().getColor(R.color.nemo_gray_actionbar_pressed));
            badgeView.hide(true);
        }


    }

    /**
     * A linear pass over images; both the share click and updateSelectionUi depend on it.
     */
    public final int countChecked() {
        int count = 0;
        for (ContentImageParams params : images) {
            if (params.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The coordinates are ignored; any tap toggles the bars.
     */
    public final void onPhotoTap(View view, float x, float y) {
        toggleBars();
    }

}
