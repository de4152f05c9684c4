/*
 * Robolectric tests that walk the make flow from a tapped template through photo picking and the
 * camera to the SD/HD choice, each by starting one screen with the extras its caller sends and
 * checking its views and the next Intent it starts. Every test gets fresh preferences, an empty
 * activity stack, a reset database singleton and a new Backend in setUp; that Backend is stopped
 * in tearDown. home() pulls the home page through the app's own view model against that backend,
 * so the items the tests hand on come from the backend's data. Media stands in for the device's
 * photo store and Sensor for the camera, each fed by a JPEG that photo() writes.
 */
package com.torravia.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorFragment;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.HomePageNewBean.DataDTO.BannerItemDTO;
import com.selvenor.entitys.InitBean;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.PrefShare;
import com.torravia.AppStart;
import com.torravia.R;
import com.torravia.main.MainActivity;
import com.torravia.startpage.AdProcessActivity;
import com.torravia.vip.VipMarkActivity;
import com.youth.banner.util.BannerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.Backend;

/** From a template to the generation choice: template screen, photo picking, camera, SD/HD choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeFlowTest {
    /**
     * One Application object is shared by every test and helper; it is the context for the Intents
     * built here and the target of shadowOf(app) queries.
     */
    private static final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fake server started for each test; tests read the requests it recorded (received) and the
     * settings it serves (settings).
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Wipes state a previous test may have left: preferences, the AppManager activity stack
        // (which the back-button test relies on being empty), and MySQLManager's "mInstance" field
        // through AppStart.reset.
        PrefShare.getInstance().onDestroy();
        AppManager.activityStack.clear();
        AppStart.reset(MySQLManager.class, "mInstance");
        // The backend starts only after the reset, so nothing the app does on start-up sees the
        // last test's state.
        backend = AppStart.startBackend();
        PrefShare.getInstance().saveDevId("device-1");
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start its own backend without the old one still
        // running.
        backend.stop();
    }

    /** The home page as the app fetches and caches it. */
    static HomePageNewBean.DataDTO home() {
        // observeForever is needed because there is no lifecycle owner here; each emission is
        // collected into the list.
        List<HomePageNewBean> got = new ArrayList<>();
        new TemplateViewModel(app).pullHomePage(true).observeForever(got::add);
        // Pumps the app's queued work in 50 ms steps until the first result arrives, for at most
        // 100 steps. If nothing arrives, got.get(0) throws and the test fails there.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            AppStart.run(50);
        }
        return got.get(0).getData();
    }

    /** A tap, past the screens' guard against double taps. */
    static void tap(Activity screen, int id) throws Exception {
        // lastClickTime is static, so it is set on the class (null target); 0 makes the guard see
        // a long gap since the last click.
        Field last = ClickEnableTime.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // performClick runs the view's click listener directly, skipping touch dispatch.
        screen.findViewById(id).performClick();
    }

    static Intent next() {
        // Robolectric removes the Intent it returns from its queue and returns null when none is
        // left, so each call reads the next screen started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A JPEG photo with some detail in it. */
    static File photo(String name, int width, int height) throws Exception {
        // Pixels not set below stay zero, so the picture is a sparse grid of coloured dots.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fixed seed 1 gives the same pixels on every run, so file sizes and decoding are
        // repeatable.
        Random random = new Random(1);
        // Colours every eighth pixel in both directions; a 640 × 480 photo gets 80 × 60 = 4800
        // coloured dots, enough for JPEG to keep real detail.
        for (int y = 0; y < height; y += 8) {
            for (int x = 0; x < width; x += 8) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        // Written in the app's files directory under the given name, replacing any earlier file of
        // that name.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String templateId(Intent intent, String key) {
        // The item's class depends on which caller opened the screen. Banner items and both kinds
        // of product details are read directly; anything else, a missing extra included, reaches
        // the last cast and fails the test.
        Object item = intent.getSerializableExtra(key);
        return item instanceof BannerItemDTO ? ((BannerItemDTO) item).getTemplateId()
                : item instanceof HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO
                ? ((HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO) item).getTemplateId()
                : ((HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO) item).getTemplateId();
    }

    /** Real index of the banner page whose video plays. */
    private static int playing(TemplateActivity screen, int size) {
        // A ViewPager2's first child is its internal RecyclerView; its attached children are the
        // pages currently laid out.
        RecyclerView pages = (RecyclerView) screen.bindingView.tempBanner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerNormalHolder holder = (RecyclerNormalHolder) pages.getChildViewHolder(pages.getChildAt(i));
            // The first attached page whose player is in a playing state decides the answer.
            if (holder.gsyVideoPlayer.isInPlayingState()) {
                // The banner loops, so adapter positions include extra pages; getRealPosition with
                // loop=true maps them back to an index into the item list of the given size.
                return BannerUtils.getRealPosition(true, holder.getAdapterPosition(), size);
            }
        }
        // -1 when no laid-out page plays, so an assertion expecting an index fails.
        return -1;
    }

    @Test
    public void templateShowsTheTappedTemplateAndLeadsOn() throws Exception {
        // The banner list comes from the backend's home page, so index 1 is its second template.
        HomePageNewBean.DataDTO home = home();
        List<BannerItemDTO> banner = home.getBannerItem();
        // As Home's banner opens it
        Intent intent = new Intent(app, TemplateActivity.class).putExtra("bannerItem", (Serializable) banner)
                .putExtra("type", "1").putExtra("mPosition", 0).putExtra("operationType", "1")
                .putExtra("videoId", banner.get(1).getVideoId());
        // setup() drives create, start and resume; the videoId extra picks banner item 1 as the
        // shown page although mPosition is 0.
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        // Gives the banner time to settle on the page and start its video.
        AppStart.run(1000);
        assertEquals(banner.get(1).getVideoDesc(), screen.bindingView.tvVideoDesc.getText().toString());
        assertEquals(1, playing(screen, banner.size()));
        // Two tiles in the sample-photo row; tvDemo below is visible because the cached home page
        // has samples.
        assertEquals(2, screen.bindingView.revTemp.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.bindingView.tvDemo.getVisibility());
        // The first DataBury request the backend recorded must carry the shown video's id as
        // pageId.
        assertEquals(banner.get(1).getVideoId(), backend.received.get("DataBury").get(0).get("pageId"));

        // The user swipes to the other template
        androidx.viewpager2.widget.ViewPager2 pager = screen.bindingView.tempBanner.getViewPager2();
        // A positive offset drags toward the previous page. 0.6 of the width is past halfway, so
        // the pager settles on item 0, not back on 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        AppStart.run(500);
        assertEquals(banner.get(0).getVideoDesc(), screen.bindingView.tvVideoDesc.getText().toString());
        assertEquals(0, playing(screen, banner.size()));

        tap(screen, R.id.btn_select_photo);
        // Must be the intent from this tap: next() returns the oldest Intent not yet read.
        Intent select = next();
        assertEquals(SelectPhotoActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(banner.get(0).getTemplateId(), templateId(select, "bannerItem"));
        assertFalse(select.getBooleanExtra("sample", true));
        // iv_back is the report button here, leading to ComplaintActivity for the shown template.
        tap(screen, R.id.iv_back);
        Intent report = next();
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(banner.get(0).getTemplateId(), report.getStringExtra("templateId"));
        // The second sample tile goes straight to the generation choice with sample=true and that
        // sample, skipping photo selection.
        screen.bindingView.revTemp.getChildAt(1).performClick();
        Intent sample = next();
        assertEquals(GenerateVideoActivity.class.getName(), sample.getComponent().getClassName());
        assertTrue(sample.getBooleanExtra("sample", false));
        assertEquals("s2", ((HomePageNewBean.DataDTO.SampleImgItemDTO) sample.getSerializableExtra("sampleImgDTO")).getImgId());
        assertEquals(banner.get(0).getTemplateId(), templateId(sample, "bannerItem"));

        // No main screen under it: back opens one
        tap(screen, R.id.btn_back);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void templateOpensWithWhatFeatureAllMeAndYouMayAlsoLikeSend() throws Exception {
        HomePageNewBean.DataDTO home = home();
        // Feature items hand on the product list of the first feature block.
        List<HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO> feature = home.getFeatureItem().get(0).getProductDetailItem();
        HomePageNewBean.DataDTO.ListItemDTO list = home.getListItem().get(0);
        Gson gson = new Gson();
        // A list holding only the list block's first product, built by round-tripping through Gson
        // so it has the same fields.
        HomePageNewBean.DataDTO.ListItemDTO single = gson.fromJson("{\"titleDesc\":\"You may also like\",\"productDetailItem\":["
                + gson.toJson(list.getProductDetailItem().get(0)) + "]}", HomePageNewBean.DataDTO.ListItemDTO.class);
        // Home hands on only its template banners (type 1), as HomeFragment filters them
        List<HomePageNewBean.DataDTO.BannerItemDTO> banners = new ArrayList<>();
        for (HomePageNewBean.DataDTO.BannerItemDTO banner : home.getBannerItem()) {
            // Only banners whose idType is "1" go on, so mPosition 1 below indexes this filtered
            // list, not the full banner list.
            if ("1".equals(banner.getIdType())) {
                banners.add(banner);
            }
        }
        // Each row: the caller's extras, the description the screen must show for the item at
        // mPosition, and the extra key under which the screen hands that item on. A list caller
        // sends listItemDTO but the chosen product comes back under productDetailItem.
        Object[][] callers = {
                // extras, expected description, key of the item handed on
                {new Intent().putExtra("FeatureItem", (Serializable) feature).putExtra("mPosition", 2).putExtra("type", "2")
                        .putExtra("operationType", "2"), feature.get(2).getVideoDesc(), "FeatureItem"},
                {new Intent().putExtra("listItemDTO", list).putExtra("mPosition", 1).putExtra("type", "3")
                        .putExtra("operationType", "4"), list.getProductDetailItem().get(1).getVideoDesc(), "productDetailItem"},
                {new Intent().putExtra("bannerItem", (Serializable) banners).putExtra("mPosition", 1).putExtra("type", "1")
                        .putExtra("operationType", "207"), banners.get(1).getVideoDesc(), "bannerItem"},
                // A one-item list, and no cached home page (no sample photos)
                {new Intent().putExtra("listItemDTO", single).putExtra("mPosition", 0).putExtra("type", "3")
                        .putExtra("operationType", "17"), single.getProductDetailItem().get(0).getVideoDesc(), "productDetailItem"}};
        for (Object[] caller : callers) {
            // Only for the last row, the cached home page is replaced by an empty string; setUp
            // does not run between rows, so rows before it see the cached page.
            if (caller == callers[3]) {
                PrefShare.getInstance().saveHomeData("");
            }
            // Copies the caller's extras and only adds the target class, keeping the row's Intent
            // unchanged.
            Intent intent = new Intent((Intent) caller[0]).setClass(app, TemplateActivity.class);
            TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
            AppStart.run(300);
            assertEquals(caller[1], screen.bindingView.tvVideoDesc.getText().toString());
            tap(screen, R.id.btn_select_photo);
            Intent select = next();
            // The screen passes the caller's operationType on unchanged.
            assertEquals(intent.getStringExtra("operationType"), select.getStringExtra("operationType"));
            // The handed-on item is read through Gson as a BannerItemDTO whatever its class, which
            // works because each item class has a videoDesc field.
            assertEquals(caller[1], gson.fromJson(gson.toJson(select.getSerializableExtra((String) caller[2])), BannerItemDTO.class).getVideoDesc());
            // No cached home page means no sample photos, so tvDemo is INVISIBLE in the last row
            // and VISIBLE otherwise.
            assertEquals(caller == callers[3] ? View.INVISIBLE : View.VISIBLE, screen.bindingView.tvDemo.getVisibility());
        }
    }

    /** The device's media store, holding one photo. */
    public static class Media extends ContentProvider {
        /**
         * Static, so tests set the photo before registering the provider; every query and file
         * open serves this one file.
         */
        static File photo;
        /**
         * Used when a query asks for no projection.
         */
        private static final String[] COLUMNS = {"_id", "_data", "mime_type", "width", "height", "_size", "_display_name"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // One page of one photo
            String limit = args == null ? null : args.getString(android.content.ContentResolver.QUERY_ARG_SQL_LIMIT);
            // A bundle query pages its results through a limit text. Only a missing limit or one
            // ending in "offset 0" gets the photo; for example "60 offset 60" gets an empty
            // cursor, so a paging gallery finds exactly one photo and stops.
            return limit == null || limit.endsWith("offset 0") ? query(uri, projection, null, null, null) : new MatrixCursor(projection);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor keeps the caller's columns, so the row must fill exactly those names in
            // order.
            MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // Known columns get the photo's real path, name and length; the width and height
                // match the 640 × 480 photo the tests create. Every other column, _id included,
                // gets 1.
                switch (cursor.getColumnName(i)) {
                    case "_data": row[i] = photo.getPath(); break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    case "_display_name": row[i] = photo.getName(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_size": row[i] = photo.length(); break;
                    case "width": row[i] = 640; break;
                    case "height": row[i] = 480; break;
                    default: row[i] = 1;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert gives null, delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Intent selectPhoto(BannerItemDTO item) {
        return new Intent(app, SelectPhotoActivity.class).putExtra("bannerItem", item).putExtra("type", "1")
                .putExtra("sample", false).putExtra("operationType", "1");
    }

    /** Taps a tile of the in-app gallery and lets the pick through. */
    private static void pick(SelectPhotoActivity screen, int tile) {
        // Waits for the gallery to load the provider's photo before looking at the grid.
        AppStart.run(1500);
        RecyclerView grid = screen.findViewById(com.luck.picture.lib.R.id.recycler);
        // Two tiles: the camera tile at 0 and the provider's one photo at 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Drops Intents started while loading, so the next next() returns what the pick started.
        shadowOf(app).clearNextStartedActivities();
        grid.getChildAt(tile).performClick();
        // Leaves time for the picked photo to be copied or processed before the screen starts its
        // next screen.
        AppStart.run(1500);
    }

    private static void answer(Activity screen, Intent ask, int result) {
        // One result per permission the request asked for, all set to the same value, as a system
        // dialog's answer would be.
        int[] results = new int[ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).length];
        java.util.Arrays.fill(results, result);
        // Robolectric records requestPermissions as an Intent; answering that Intent delivers the
        // result to the screen's permission callback.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static boolean galleryShown(SelectPhotoActivity screen) {
        // The in-app gallery counts as shown while its fragment is attached under the library's
        // tag.
        return screen.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG) != null;
    }

    @Test
    public void selectPhotoAsksForStorageThenHandsTheGalleryPickOn() throws Exception {
        Media.photo = photo("face.jpg", 640, 480);
        Robolectric.setupContentProvider(Media.class, "media");
        // Only READ_MEDIA_IMAGES is granted, yet the screen still asks for READ_EXTERNAL_STORAGE,
        // as the next assertion checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        BannerItemDTO item = home().getBannerItem().get(0);
        ActivityController<SelectPhotoActivity> controller = Robolectric.buildActivity(SelectPhotoActivity.class, selectPhoto(item)).setup();
        SelectPhotoActivity screen = controller.get();
        AppStart.run(300);
        Intent ask = next();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // With the request denied, no gallery fragment is added.
        answer(screen, ask, PackageManager.PERMISSION_DENIED);
        AppStart.run(500);
        assertFalse(galleryShown(screen));

        // Back on the screen it asks again; granted, the gallery opens
        controller.pause().stop().restart().start().resume();
        AppStart.run(1600);
        ask = next();
        // Granting in the shadow as well as in the answer keeps later permission checks consistent
        // with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(screen, ask, PackageManager.PERMISSION_GRANTED);
        AppStart.run(300);
        assertTrue(galleryShown(screen));
        // Tile 1 is the photo; its pick reaches the generation choice.
        pick(screen, 1);
        Intent generate = next();
        assertEquals(GenerateVideoActivity.class.getName(), generate.getComponent().getClassName());
        assertTrue(new File(generate.getStringExtra("pathImg")).isFile());
        assertFalse(generate.getBooleanExtra("sample", true));
        assertEquals(item.getTemplateId(), templateId(generate, "bannerItem"));
        // Empty because the photo came from the gallery, not the recent list.
        assertEquals("", generate.getStringExtra("recentImg"));
    }

    @Test
    public void selectPhotoOffersRecentPhotosCameraAndAlbumAndRoutesByMode() throws Exception {
        Media.photo = photo("face.jpg", 640, 480);
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BannerItemDTO item = home().getBannerItem().get(0);
        // A stored generation record makes the recent-photos row appear. Its image field holds a
        // file path, not image data.
        GenerateVideoInfo recent = new GenerateVideoInfo();
        recent.setSaveTime("1");
        recent.setIsSample("1");
        recent.setImgBase64(Media.photo.getPath());
        MySQLManager.getInstance(app).insertData(recent);

        SelectPhotoActivity screen = Robolectric.buildActivity(SelectPhotoActivity.class, selectPhoto(item)).setup().get();
        assertEquals(View.VISIBLE, screen.bindingView.linearRecent.getVisibility());
        AppStart.run(200);
        // The first recent tile hands on recentImg "1" and its position 0.
        screen.bindingView.revRecent.getChildAt(0).performClick();
        Intent generate = next();
        assertEquals(GenerateVideoActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals("1", generate.getStringExtra("recentImg"));
        assertEquals(0, generate.getIntExtra("recentPosition", -1));

        // The camera tile (CAMERA is granted)
        pick(screen, 0);
        Intent camera = next();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(item.getTemplateId(), templateId(camera, "bannerItem"));

        // The system album answers with the photo
        AppStart.run(700);
        tap(screen, R.id.btn_album);
        AppStart.run(300);
        Intent album = next();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The answer's URI goes through the Media provider registered under "media", which serves
        // the same photo file.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        AppStart.run(1500);
        generate = next();
        assertEquals(GenerateVideoActivity.class.getName(), generate.getComponent().getClassName());
        assertTrue(new File(generate.getStringExtra("pathImg")).isFile());
        // a new photo after a recent one is no longer a recent pick
        assertEquals("", generate.getStringExtra("recentImg"));

        // Campaign mode goes on to AdProcessActivity, without recent photos
        Gson gson = new Gson();
        // The campaign item comes from the backend's issueItem setting, turned into the app's
        // class through Gson; its first entry's title is "Welcome".
        InitBean.DataDTO.IssueItemDTO issue = gson.fromJson(gson.toJson(backend.settings.get("issueItem")), InitBean.DataDTO.IssueItemDTO[].class)[0];
        Intent campaign = new Intent(app, SelectPhotoActivity.class).putExtra("adStart", "1").putExtra("issueItemDTO", issue)
                .putExtra("mPosition", 1).putExtra("operationType", "9");
        screen = Robolectric.buildActivity(SelectPhotoActivity.class, campaign).setup().get();
        // Campaign mode hides the recent-photos row.
        assertEquals(View.GONE, screen.bindingView.linearRecent.getVisibility());
        pick(screen, 1);
        Intent process = next();
        assertEquals(AdProcessActivity.class.getName(), process.getComponent().getClassName());
        assertTrue(new File(process.getStringExtra("pathImg")).isFile());
        assertEquals(1, process.getIntExtra("mPosition", 0));
        assertEquals("Welcome", ((InitBean.DataDTO.IssueItemDTO) process.getSerializableExtra("issueItemDTO")).getTitle());

        // Avatar mode crops the photo and returns it to the caller
        screen = Robolectric.buildActivity(SelectPhotoActivity.class, new Intent(app, SelectPhotoActivity.class).putExtra("ivHead", "1")).setup().get();
        pick(screen, 1);
        Intent crop = next();
        // The crop Intent is run for real in UCropActivity, and its result code and data are
        // handed back to the picking screen.
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppStart.run(1500);
        // 210 is the result code the screen sets when returning a cropped photo; the screen then
        // finishes.
        assertEquals(210, shadowOf(screen).getResultCode());
        assertTrue(new File(shadowOf(screen).getResultIntent().getStringExtra("pathImg")).isFile());
        assertTrue(screen.isFinishing());
    }

    /** The camera's sensor: a shot gives the JPEG set here (Robolectric's own camera gives no bytes). */
    @Implements(Camera.class)
    public static class Sensor extends ShadowCamera {
        /**
         * Static so tests can change the bytes between shots.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Hands the set bytes to the JPEG callback at once with a null camera; the shutter and
            // raw callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    @Test
    @Config(shadows = Sensor.class)
    public void cameraPreviewsSwitchesAndHandsTheShotOn() throws Exception {
        // Two cameras: id 0 faces back with 90° mounting, id 1 faces front with 270°.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        BannerItemDTO item = home().getBannerItem().get(0);
        // As the photo screen's camera tile opens it
        Intent intent = new Intent(app, CameraActivity.class).putExtra("bannerItem", item).putExtra("type", "1")
                .putExtra("sample", false).putExtra("operationType", "1");
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // A tap before the camera has opened takes nothing and leaves the shutter working
        tap(screen, R.id.btn_shoot);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(screen.findViewById(R.id.camera_texture_preview))).getFakeSurfaceHolder();
        // Robolectric never creates a surface itself, so each registered callback is told the
        // surface exists, which makes the screen open a camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        AppStart.run(100);
        // The front camera opens first; its id 1 equals CAMERA_FACING_FRONT's value of 1.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        // A shot that gives no picture
        Sensor.jpeg = new byte[0];
        tap(screen, R.id.btn_shoot);
        AppStart.run(1000);
        assertEquals("Failed to take photo", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Each reverse tap opens the other camera: back (0), then front (1) again.
        tap(screen, R.id.btn_reverse);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        tap(screen, R.id.btn_reverse);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // A landscape JPEG from the front camera is turned upright
        Sensor.jpeg = Files.readAllBytes(photo("shot.jpg", 640, 480).toPath());
        tap(screen, R.id.btn_shoot);
        AppStart.run(2000);
        Intent generate = next();
        assertEquals(GenerateVideoActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals(item.getTemplateId(), templateId(generate, "bannerItem"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(generate.getStringExtra("pathImg"), size);
        assertEquals(480, size.outWidth);
        assertEquals(640, size.outHeight);

        // A big shot is compressed, and its uncompressed copy removed
        Sensor.jpeg = Files.readAllBytes(photo("big.jpg", 1600, 1200).toPath());
        tap(screen, R.id.btn_shoot);
        AppStart.run(3000);
        File compressed = new File(next().getStringExtra("pathImg"));
        assertTrue(compressed.getName().startsWith("CMP_") && compressed.isFile());
        // Counts every file in the face directory, so any file left there by the earlier shot in
        // this test would also fail this.
        assertEquals(1, new File(com.selvenor.utils.FileUtils.getFacePath()).list().length);
    }

    @Test
    public void generationChoiceOpensTheVipPageForAPaidOptionElseProcessing() throws Exception {
        BannerItemDTO item = home().getBannerItem().get(0);
        File shot = photo("shot.jpg", 640, 480);
        // As the photo screen sends a picked photo; the template's SD is free, HD is paid
        Intent intent = new Intent(app, GenerateVideoActivity.class).putExtra("bannerItem", item).putExtra("type", "1")
                .putExtra("sample", false).putExtra("operationType", "1").putExtra("recentImg", "")
                .putExtra("pathImg", shot.getPath());
        GenerateVideoActivity screen = Robolectric.buildActivity(GenerateVideoActivity.class, intent).setup().get();
        AppStart.run(1000);
        assertTrue(screen.bindingView.imgGenerate.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(item.getSDButtonDesc1(), screen.bindingView.tvSd1.getText().toString());
        assertEquals(item.getHDButtonDesc2(), screen.bindingView.tvHd2.getText().toString());
        // The VIP flag is hidden on the free SD button and shown on the paid HD button.
        assertEquals(View.INVISIBLE, screen.bindingView.sdVipFlag.getVisibility());
        assertEquals(View.VISIBLE, screen.bindingView.hdVipFlag.getVisibility());

        // A paid option with no VIP opens the VIP page with jumpMark "1" instead of processing.
        tap(screen, R.id.btn_HD);
        Intent vip = next();
        assertEquals(VipMarkActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("1", vip.getStringExtra("jumpMark"));
        tap(screen, R.id.btn_SD);
        Intent processing = next();
        assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
        // SD processing asks for no face enhancement and keeps the watermark.
        assertEquals("0", processing.getStringExtra("faceEnhancement"));
        assertEquals("1", processing.getStringExtra("watermark"));
        assertEquals(shot.getPath(), processing.getStringExtra("imgUrl"));
        assertEquals(item.getTemplateId(), templateId(processing, "bannerItem"));

        // The VIP page comes back after a purchase (test-only paid state): HD is made
        PrefShare.getInstance().saveVipMark("1");
        shadowOf(screen).receiveResult(vip, 212, null);
        processing = next();
        // With VIP, HD is made: face enhancement on and no watermark.
        assertEquals("1", processing.getStringExtra("faceEnhancement"));
        assertEquals("0", processing.getStringExtra("watermark"));

        // A VIP user goes straight on
        screen = Robolectric.buildActivity(GenerateVideoActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, screen.bindingView.hdVipFlag.getVisibility());
        tap(screen, R.id.btn_HD);
        assertEquals(ProcessingActivity.class.getName(), next().getComponent().getClassName());
    }
}
