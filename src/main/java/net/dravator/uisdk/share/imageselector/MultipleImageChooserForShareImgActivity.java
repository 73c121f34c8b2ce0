/*
 * Shows the device's external images in a grid, lets the user check up to a limit of them, and
 * then sends them to the call activity or opens a preview. onCreate reads the request code and
 * limit from the intent and builds an adapter that is also the loader callback. The loader gives
 * the grid the id and orientation of each image. Checkbox changes update the adapter's set of
 * selected ids and call back onSelectItem or onUnselectItem, which drive the badge and the text
 * colours. Send and preview turn the selected ids into a second MediaStore query through
 * queryImageParams.
 */
package net.dravator.uisdk.share.imageselector;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.log.L;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.xiaoyu.R;

public class MultipleImageChooserForShareImgActivity extends AppCompatActivity implements View.OnClickListener {
	public static final String INTENT_MAX_COUNT = "maxCount";
	public static final String INTENT_REQUEST_CODE = "requestCode";
	public int maxCount;
	public int requestCode = REQUEST_CODE_SHARE_CONTENT;
	public static final int REQUEST_CODE_SHARE_CONTENT = 17;
	public static final int REQUEST_CODE_FEED_BACK = 18;

	public TextView previewView;
	public TextView sendView;
	public BadgeView badgeView;

	public ImageGridAdapter adapter;
	public ThumbnailLoader thumbnailLoader;


	/**
	 * Back and Up both leave the chooser by starting the call activity and finishing this one,
	 * rather than only popping this screen.
	 */
	private void openCallActivity() {
		Intent intent = new Intent(this, XyCallActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		openCallActivity();
	}

	@Override
	public void onClick(View v) {
		// An empty selection does nothing. Otherwise the images go to the call activity as
		// ImageParams with index 0 and the current request code, and this activity finishes.
		if (v.getId() == R.id.send) {
			Set<Integer> idSet = adapter.getSelectedIds();
			if (idSet.isEmpty()) {
				return;
			}

			// Iterating the TreeSet gives ascending ids, so a selection of {42, 7, 15} becomes [7,
			// 15, 42].
			int[] ids = new int[idSet.size()];
			int index = 0;
			for (int id : idSet) {
				ids[index++] = id;
			}

			L.i(String.format("selected send images: %s", Arrays.toString(ids)));

			ArrayList<ContentImageParams> imageParams = queryImageParams(ids);
			ArrayList<ImageParams> sendImages = new ArrayList<>();
			for (ContentImageParams icp : imageParams
			) {
				sendImages.add(icp.getImageParams());
			}
            Intent intent = new Intent(this, net.dravator.uisdk.XyCallActivity.class);
			intent.putParcelableArrayListExtra("ContentSendImages.DATA", sendImages);
			intent.putExtra("ContentSendImages.INDEX", 0);
			intent.putExtra(INTENT_REQUEST_CODE, requestCode);
            startActivity(intent);
            finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_content_mul_img_chooser);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The toolbar navigation icon only finishes this activity; it does not open the call
		// activity as onBackPressed does.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Intent intent = getIntent();
		// Defaults apply when there is no intent. The default limit depends on the request code
		// that was just read: 9 for share content, and 4 for any other code, such as 18.
		this.requestCode = REQUEST_CODE_SHARE_CONTENT;
		this.maxCount = 9;
		if (intent != null) {
			this.requestCode = intent.getIntExtra(INTENT_REQUEST_CODE, REQUEST_CODE_SHARE_CONTENT);
			this.maxCount = intent.getIntExtra(INTENT_MAX_COUNT, requestCode == REQUEST_CODE_SHARE_CONTENT ? 9 : 4);
		}

		previewView = findViewById(R.id.preview);
		sendView = findViewById(R.id.send);

		thumbnailLoader = new ThumbnailLoader(getApplicationContext());
		adapter = new ImageGridAdapter(this, thumbnailLoader, maxCount);
		// Loader id 0 is the only id the adapter's onCreateLoader handles.
		getLoaderManager().initLoader(0, null, adapter);

		GridView gridView = findViewById(R.id.gridview);
		// The grid uses 3 columns in portrait and 6 in landscape; any other orientation keeps the
		// layout's column count.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridView.setNumColumns(3);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridView.setNumColumns(6);
		}
		gridView.setAdapter(adapter);

		sendView.setOnClickListener(this);
		// The badge is attached to the send view and stays hidden until the first image is
		// selected.
		badgeView = new BadgeView(this, sendView, true);
		badgeView.setBadgePosition(8);
		badgeView.hide();

		// Preview converts the ids the same way as send, but it opens the viewer only when the
		// query returned at least one row, and this activity stays open.
		previewView.setOnClickListener(v -> {
			Set<Integer> idSet = adapter.getSelectedIds();
			if (idSet.isEmpty()) {
				return;
			}

			int[] ids = new int[idSet.size()];
			int index = 0;
			for (int id : idSet) {
				ids[index++] = id;
			}

			L.i(String.format("selected preview images: %s", Arrays.toString(ids)));

			ArrayList<ContentImageParams> imageParams = queryImageParams(ids);
			if (imageParams != null && imageParams.size() > 0) {
				Intent previewIntent = new Intent(this, ContentImageViewerActivity.class);
				previewIntent.putParcelableArrayListExtra("ImageViewerActivity.DATA", imageParams);
				previewIntent.putExtra(INTENT_REQUEST_CODE, requestCode);
				startActivity(previewIntent);
			}
		});

	}

	@Override
	public void onDestroy() {
		// Release the thumbnail loader before the activity is torn down.
		thumbnailLoader.release();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		if (item.getItemId() == android.R.id.home) {
			openCallActivity();
			return true;
		}
		return false;
	}

	/**
	 * Called after the id has been added, so newCount is the new size of the set. The badge counts
	 * up on every selection, but the colours and the badge only change on the step from 0 to 1.
	 */
	public void onSelectItem(int newCount) {
		badgeView.increment(1);

		if (newCount == 1) {
			updateTextColors(true);
			badgeView.show(true);
		}
	}

	/**
	 * Mirror of onSelectItem: the badge counts down each time, and the grey colours and hidden
	 * badge come back only when the count reaches 0.
	 */
	public void onUnselectItem(int newCount) {
		badgeView.decrement(1);

		if (newCount == 0) {
			updateTextColors(false);
			badgeView.hide(true);
		}
	}

	/**
	 * Ids [7, 15, 42] give the selection "_id in (7,15,42)". Each row's path, size, orientation
	 * and MIME type become an ImageParams, wrapped as a ContentImageParams with the flag true. The
	 * cursor is closed in finally even if building a row throws.
	 */
	public final ArrayList<ContentImageParams> queryImageParams(int[] ids) {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, String.format("%s in (%s)", MediaStore.Images.Media._ID, joinIds(ids, ',')), null);
		int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		int widthColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
		int heightColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
		int orientationColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
		int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
		ArrayList<ContentImageParams> result = new ArrayList<>(cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				String imagePath = cursor.getString(dataColumnIndex);
				int width = cursor.getInt(widthColumnIndex);
				int height = cursor.getInt(heightColumnIndex);
				int orientation = cursor.getInt(orientationColumnIndex);
				String mimeType = cursor.getString(mimeTypeColumnIndex);

				// If MediaStore holds no width or height, the code tries the EXIF tags first. If
				// either value is still 0, it reads only the bitmap bounds, and that step also
				// replaces the MIME type.
				if (width == 0 || height == 0) {
					try {
						ExifInterface ei = new ExifInterface(imagePath);
						width = ei.getAttributeInt((ExifInterface.TAG_IMAGE_WIDTH), 0);
						height = ei.getAttributeInt((ExifInterface.TAG_IMAGE_LENGTH), 0);
					} catch (IOException e) {
						L.e("read file exif failed");
					}

					if (width == 0 || height == 0) {
						BitmapFactory.Options opt = new BitmapFactory.Options();
						// inJustDecodeBounds fills outWidth, outHeight and outMimeType without
						// allocating pixels.
						opt.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(imagePath, opt);
						width = opt.outWidth;
						height = opt.outHeight;
						mimeType = opt.outMimeType;
					}
				}

				ImageParams params = new ImageParams(width, height, imagePath, orientation, mimeType);
				ContentImageParams ciParams = new ContentImageParams(params, true);
				result.add(ciParams);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * Puts the separator only between elements, so [7, 15, 42] with ',' gives "7,15,42" with no
	 * trailing comma.
	 */
	public static String joinIds(int[] ids, char separator) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ids.length; ++i) {
			builder.append(ids[i]);
			if (i != ids.length - 1) {
				builder.append(separator);
			}
		}

		return builder.toString();
	}

	/**
	 * Blue marks that at least one image is selected; the grey colour marks that nothing is
	 * selected.
	 */
	public final void updateTextColors(boolean hasItem) {
		if (hasItem) {
			sendView.setTextColor(getResources().getColor(R.color.xylink_main_blue));
			previewView.setTextColor(getResources().getColor(R.color.xylink_main_blue));
		} else {
			sendView.setTextColor(getResources().getColor(R.color.nemo_gray_actionbar_pressed));
			previewView.setTextColor(getResources().getColor(R.color.nemo_gray_actionbar_pressed));

		}
	}

	/**
	 * Selection state lives in selectedIds and not in the cell views, so it survives GridView
	 * recycling. A cell's checkbox is re-synced from the set each time getView runs.
	 */
	public static final class ImageGridAdapter extends BaseAdapter implements LoaderManager.LoaderCallbacks<Cursor>, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
		public final MultipleImageChooserForShareImgActivity activity;

		public LayoutInflater inflater;
		public ThumbnailLoader thumbnailLoader;

		public Cursor cursor;

		/**
		 * A TreeSet keeps the selected ids unique and in ascending order.
		 */
		public Set<Integer> selectedIds = new TreeSet<>();

		public int idColumnIndex;
		public int orientationColumnIndex;
		/**
		 * The field is static and set by the constructor, so the most recently built adapter's
		 * limit applies to all instances.
		 */
		public static int maxSelectCount = 9;

		public ImageGridAdapter(MultipleImageChooserForShareImgActivity activity, ThumbnailLoader thumbnailLoader, int maxSelectCount) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(activity);
			this.thumbnailLoader = thumbnailLoader;
			this.maxSelectCount = maxSelectCount;
		}

		public Set<Integer> getSelectedIds() {
			return selectedIds;
		}

		//region implements LoaderManager.LoaderCallbacks<Cursor>

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// Loads the id and orientation of every external image whose size is not 0, newest id
			// first.
			if (id == 0) {
				return new CursorLoader(
						activity,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION},
						MediaStore.Images.Media.SIZE + "!= 0",
						null,
						MediaStore.Images.Media._ID + " DESC"
				);
			}

			return null;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			if (loader.getId() == 0) {
				// Caches the column indexes once per cursor, refreshes the grid and stops the
				// loader so it delivers nothing more until it is started again.
				this.cursor = cursor;
				this.idColumnIndex = this.cursor.getColumnIndex(MediaStore.Images.Media._ID);
				this.orientationColumnIndex = this.cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

				this.notifyDataSetChanged();
				loader.stopLoading();
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

		}

		//endregion

		//region implements BaseAdapter

		@Override
		public int getCount() {
			// The grid stays empty until the loader delivers its cursor.
			return cursor == null ? 0 : cursor.getCount();
		}

		@Override
		public Object getItem(int position) {
			throw new RuntimeException("Not implemented!");
		}

		@Override
		public long getItemId(int position) {
			if (cursor == null) {
				return 0;
			}

			// This moves the shared cursor. getView seeks again for itself, so it does not depend
			// on where the cursor was left.
			cursor.moveToPosition(position);
			return cursor.getInt(idColumnIndex);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only new cells are inflated. Their image view and checkbox are cached in tags keyed
			// by view id and the listeners are attached once; recycled cells reuse all of this.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_checked_image, parent, false);
				convertView.setTag(R.id.image_view, convertView.findViewById(R.id.image_view));
				CheckBox cb = convertView.findViewById(R.id.image_selector);
				cb.setOnCheckedChangeListener(this);
				convertView.setTag(R.id.image_selector, cb);
				convertView.setOnClickListener(this);
			}

			cursor.moveToPosition(position);
			final int id = cursor.getInt(idColumnIndex);
			int orientation = cursor.getInt(orientationColumnIndex);
			ImageView imageView = (ImageView) convertView.getTag(R.id.image_view);
			CheckBox checkBox = (CheckBox) convertView.getTag(R.id.image_selector);

			// The tag carries the media id to onCheckedChanged. setChecked may fire that listener,
			// but the state then already matches the set, so nothing changes.
			checkBox.setTag(id);
			checkBox.setChecked(selectedIds.contains(id));
			thumbnailLoader.loadThumbnail(id, imageView, orientation);
			return convertView;
		}

		//endregion

		//region implements CompoundButton.OnCheckedChangeListener

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			final int id = (int) buttonView.getTag();
			// The method acts only when the checkbox and the set disagree. Example with a limit of
			// 9 and 9 selected: checking a tenth box unchecks it again, which re-enters here as
			// unchecked and not selected and does nothing, and then the limit dialog appears.
			final boolean isSelected = selectedIds.contains(id);
			if (isChecked && !isSelected) {
				if (selectedIds.size() == maxSelectCount) {
					buttonView.setChecked(false);
					DialogHelper.showMessageDialog(activity.getSupportFragmentManager(), null, null,
							activity.getString(R.string.button_share_image),
							activity.getString(R.string.share_images_max_limitation, maxSelectCount),
							R.string.close,
							-1
					);

					return;
				} else {
					selectedIds.add(id);
					activity.onSelectItem(selectedIds.size());
				}
			} else if (!isChecked && isSelected) {
				selectedIds.remove(id);
				activity.onUnselectItem(selectedIds.size());
			}
		}

		//endregion

		//region implements View.OnClickListener

		@Override
		public void onClick(View v) {
			// A tap anywhere on the cell toggles its checkbox, so the selection always goes
			// through onCheckedChanged.
			CheckBox cb = (CheckBox) v.getTag(R.id.image_selector);
			cb.toggle();
		}

		//endregion

	}
}
