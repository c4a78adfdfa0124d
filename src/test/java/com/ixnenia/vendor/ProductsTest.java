/*
 * Tests the vendor's product catalogue: AddProductActivity for adding, editing and refusing
 * products, and the products tab in MainActivity for listing, hiding and searching. Each test
 * signs in a new vendor. saveProduct opens the editor with a given intent and fills its fields,
 * the test taps save, and serverProducts then reads the API's list to check what was stored. The
 * network test toggles AppTestSupport.standIn().offline, and the row-reuse test checks Glide's
 * view tag on a recycled row.
 */
package com.ixnenia.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.designkaro.biz.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnenia.vendor.ui.MainActivity;
import com.ixnenia.vendor.ui.products.AddProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Class-wide counter; the first test signs in as "9200000001".
     */
    private static int nextMobile;
    private String token;

    /** Lets a store write that a screen began finish on this test's main looper, which the next test replaces. */
    @After
    public void tearDown() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        AppTestSupport.clearPrefs(RuntimeEnvironment.getApplication());
        token = AppTestSupport.signedInVendor(RuntimeEnvironment.getApplication(), "92000000" + String.format("%02d", ++nextMobile));
    }

    private JsonArray serverProducts() {
        // Returns the data array of the vendor's products from the API.
        return AppTestSupport.call("GET", "portal/products", token, null).getAsJsonArray("data");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only fills the form and does not save; a null name leaves the name field as the screen set
     * it, and the unit and category are always "sheet" and "plywood".
     */
    private AddProductActivity saveProduct(Intent intent, String name, String price) {
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, intent).setup().get();
        if (name != null) type(add, R.id.etName, name);
        type(add, R.id.etPrice, price);
        type(add, R.id.etUnit, "sheet");
        type(add, R.id.etCategory, "plywood");
        return add;
    }

    private RecyclerView productsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        AppTestSupport.waitUntil(() -> nav.getMenu().size() > 0);
        // navigation_add_product is the tab whose content holds rvProducts.
        nav.setSelectedItemId(R.id.navigation_add_product);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rvProducts) != null);
        return main.findViewById(R.id.rvProducts);
    }

    @Test
    public void addsAProductWithAGalleryPhotoAndTheListShowsIt() {
        AddProductActivity add = saveProduct(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class), "Plywood 18mm", "1450");
        Uri photo = Uri.parse("content://gallery/plywood.jpg");
        // Registers three bytes for the Uri so the picked image can be read.
        shadowOf(add.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        AppTestSupport.tap(add.findViewById(R.id.placeholderAddPhoto));
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second choice in the source dialog, and it must start a picker for
        // result, which is taken next.
        source.getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // Saving waits until imageUrls holds the picked image.
        AppTestSupport.waitUntil(() -> add.imageUrls.size() == 1);
        AppTestSupport.tap(add.findViewById(R.id.btnSave));
        // The screen finishes after a successful save.
        AppTestSupport.waitUntil(add::isFinishing);
        JsonObject saved = serverProducts().get(0).getAsJsonObject();
        // The category typed as "plywood" is stored as "Plywood".
        assertEquals("Plywood", saved.get("category").getAsString());
        // The stored image URL points under /files/.
        assertTrue(saved.get("imageUrl").getAsString().contains("/files/"));
        RecyclerView list = productsTab();
        // The tab lists the one product saved.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void refusesAProductWithoutANameOrWithPriceZero() {
        AddProductActivity add = saveProduct(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class), null, "10");
        AppTestSupport.tap(add.findViewById(R.id.btnSave));
        // Checked without waiting: the missing name is refused as soon as save is tapped.
        assertEquals("Name, price and unit are required", ShadowToast.getTextOfLatestToast());
        AddProductActivity free = saveProduct(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class), "Plywood 18mm", "0");
        AppTestSupport.tap(free.findViewById(R.id.btnSave));
        // A price of 0 is refused with its own message, and that message is awaited.
        AppTestSupport.waitUntil(() -> "Price must be more than 0".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing() || free.isFinishing());
        // Neither form stored a product.
        assertEquals(0, serverProducts().size());
    }

    @Test
    public void aSaveWithoutTheNetworkKeepsTheFormToSaveAgain() {
        AddProductActivity add = saveProduct(new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class), "Plywood 18mm", "1450");
        // From here API calls fail; the finally block restores the flag so that a failing wait
        // does not leave later tests offline.
        AppTestSupport.standIn().offline = true;
        try {
            AppTestSupport.tap(add.findViewById(R.id.btnSave));
            AppTestSupport.waitUntil(() -> "Save failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppTestSupport.standIn().offline = false;
        }
        // The failed save keeps the screen open with its typed fields.
        assertFalse(add.isFinishing());
        AppTestSupport.tap(add.findViewById(R.id.btnSave));
        AppTestSupport.waitUntil(add::isFinishing);
        // The retry stored exactly one product.
        assertEquals(1, serverProducts().size());
    }

    @Test
    public void aRowReusedForAProductWithoutAPhotoLetsTheEarlierPhotoGo() {
        // The first product's image URL points at the standIn's port under /files/, while the
        // second product has no image.
        AppTestSupport.call("POST", "portal/products", token, "{\"name\":\"Plywood 18mm\",\"price\":1450,\"unit\":\"sheet\",\"sortOrder\":0,\"imageUrl\":\"http://127.0.0.1:"
                + AppTestSupport.standIn().port() + "/files/plywood.jpg\"}");
        AppTestSupport.call("POST", "portal/products", token, "{\"name\":\"Teak veneer\",\"price\":900,\"unit\":\"sheet\",\"sortOrder\":1}");
        RecyclerView list = productsTab();
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
        // The tab may load twice (on start and on resume); both have answered before the search.
        AppTestSupport.settle();
        ImageView plywood = list.getChildAt(0).findViewById(R.id.ivProduct);
        // Glide has set its target tag on the first row's image view, so a load was started for
        // the photo.
        assertNotNull(plywood.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        ((EditText) list.getRootView().findViewById(R.id.etSearch)).setText("teak");
        // Searching "teak" leaves only the second product.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 1);
        ImageView teak = list.getChildAt(0).findViewById(R.id.ivProduct);
        // The same ImageView is reused for the teak row.
        assertSame(plywood, teak);
        // Binding a product without a photo cleared Glide's tag, so the earlier plywood load no
        // longer targets this view.
        assertNull(teak.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void editsThePriceHidesAProductAndSearchFiltersByName() {
        AppTestSupport.call("POST", "portal/products", token, "{\"name\":\"Plywood 18mm\",\"price\":1450,\"unit\":\"sheet\",\"sortOrder\":0}");
        AppTestSupport.call("POST", "portal/products", token, "{\"name\":\"Teak veneer\",\"price\":900,\"unit\":\"sheet\",\"sortOrder\":1}");
        RecyclerView list = productsTab();
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Waits for both rows to be laid out, not only counted, before tapping their buttons.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);

        // Edit: the row's edit control opens the editor with the product's fields.
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.btnEdit));
        // The edit button starts the editor with an intent, and that intent opens the form again
        // for this product.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddProductActivity edit = saveProduct(editor, "Plywood 18mm", "1500");
        AppTestSupport.tap(edit.findViewById(R.id.btnSave));
        AppTestSupport.waitUntil(edit::isFinishing);
        // Index 0 is the plywood product, whose price has changed from 1450 to 1500.
        assertEquals(1500.0, serverProducts().get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);

        // Hide: the row's toggle asks the server and reloads.
        AppTestSupport.tap(list.getChildAt(1).findViewById(R.id.btnToggle));
        // Polls until the second product's isActive turns false.
        AppTestSupport.waitUntil(() -> !serverProducts().get(1).getAsJsonObject().get("isActive").getAsBoolean());

        // Search: only names containing the text stay.
        EditText search = list.getRootView().findViewById(R.id.etSearch);
        search.setText("teak");
        // Read without waiting, because the adapter filters on the text change itself; "teak"
        // matches only Teak veneer.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
