package com.torrizo.app.cardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.os.Looper;

import com.torrizo.app.R;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.cardmanager.controller.MoveCardPicsFileService;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.MoveCardPicsFlag;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.ui.DebitCardDetailActivity;
import com.torrizo.app.cardmanager.ui.MyCardPackageActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ubdetail.BankCardImageDetailActivity;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.widget.XCRoundRectImageView;

import exocr.bankcard.CardRecoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 3.6: the card package. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {

    static final String CREDIT = "{\"autoId\":77,\"userId\":1001,\"cardId\":88,\"bankId\":3,\"ubId\":501,\"cardType\":1,\"cardNum\":\"1234\","
            + "\"nameOnCard\":\"张三\",\"creditLimit\":20000}";
    static final String DEBIT = "{\"autoId\":78,\"userId\":1001,\"cardId\":89,\"bankId\":3,\"cardType\":2,\"cardNum\":\"5678\","
            + "\"fullCardNum\":\"6222000000005678\",\"opeingBank\":\"深圳分行\","
            + "\"nameOnCard\":\"张三\",\"balance\":300,\"lineId\":5,\"peopleId\":6}";

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Opens the card package as the Me tab does: through the card password, which the lock screen lets pass. */
    static Activity openPackage(int tab) throws Exception {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.openCardPackage(me, tab);
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(me).receiveResult(lock, Activity.RESULT_OK, null);
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(MyCardPackageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyCardPackageActivity.class, intent).setup().get();
    }

    @Test
    public void thePackageListsTheCreditAndDebitCardsOfTheSync() throws Exception {
        TestUser.syncCards(app, server, CREDIT, DEBIT);
        TestUser.addCreditCard(app, 501, 7001, "1234.50");

        final Activity pkg = openPackage(0);
        AppWait.until("the credit card", () -> Views.shown(pkg).contains("**** 1234"));

        Views.click(pkg.getWindow().getDecorView(), "储蓄卡");
        AppWait.until("the debit card", () -> Views.shown(pkg).contains("**** **** **** 5678"));
    }

    /** A card whose last bank sign-in succeeded is listed even when the server gives no sign-in time. */
    @Test
    public void aCardSignedInWithoutASignInTimeIsListed() throws Exception {
        TestUser.syncCards(app, server, CREDIT.replace("\"creditLimit\"", "\"lastLoginState\":1,\"creditLimit\""), DEBIT);
        TestUser.addCreditCard(app, 501, 7001, "1234.50");

        final Activity pkg = openPackage(0);
        AppWait.until("the credit card", () -> Views.shown(pkg).contains("**** 1234"));
    }

    /** Opens the detail of the synced debit card from the package's debit tab ("复制卡号" opens it). */
    static Activity openDebitDetail() throws Exception {
        final Activity pkg = openPackage(1);
        // (masked or not: the package keeps the number's shown state of an earlier screen)
        AppWait.until("the debit card", () -> Views.shown(pkg).contains("复制卡号"));
        Views.click(pkg.getWindow().getDecorView(), "复制卡号");
        Intent intent = shadowOf(pkg).getNextStartedActivity();
        assertEquals(DebitCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DebitCardDetailActivity.class, intent).setup().get();
    }

    /** Job 3.7: a debit card of the package opens its detail. */
    @Test
    public void aDebitCardOpensItsDetail() throws Exception {
        TestUser.syncCards(app, server, CREDIT, DEBIT);
        final Activity detail = openDebitDetail();
        AppWait.until("the card's number", () -> Views.shown(detail).contains("6222 0000 0000 5678"));
    }

    /** Job 3.5: a photo of the card's back is shot, stored encrypted, viewed, and deleted. */
    @Test
    public void aPhotoOfTheCardIsStoredEncryptedShownAndDeleted() throws Exception {
        TestUser.syncCards(app, server, CREDIT, DEBIT);
        AppPreferences.setLocalCardPwd(app, "1357");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        final Activity detail = openDebitDetail();
        AppWait.until("the card's number", () -> Views.shown(detail).contains("6222 0000 0000 5678"));

        // The back face: the lock screen lets the user in, the camera gives its shot.
        detail.findViewById(R.id.debit_bank_card_reverse_layout).performClick();
        Intent lock = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(detail).receiveResult(lock, Activity.RESULT_OK, null);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CardRecoActivity.class.getName(), camera.getComponent().getClassName());
        File shot = new File(app.getCacheDir(), "shot.png");
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] plain = Files.readAllBytes(shot.toPath());
        shadowOf(detail).receiveResult(camera, CardRecoActivity.d,
                new Intent().putExtra("exocr.bankcard.scanResult.image.path", shot.getPath()));
        final Card card = CardDao.findCardByAutoId(app, "78", "2");
        AppWait.until("the encrypted photo", () -> !card.getImagePath(1).isEmpty() && !shot.exists());
        AppWait.tasksEnd(); // the encryption has written the whole file
        File stored = new File(card.getImagePath(1));
        assertFalse(Arrays.equals(plain, Files.readAllBytes(stored.toPath())));

        detail.findViewById(R.id.debit_bank_card_reverse_layout).performClick();
        Intent view = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(BankCardImageDetailActivity.class.getName(), view.getComponent().getClassName());
        final Activity viewer = Robolectric.buildActivity(BankCardImageDetailActivity.class, view).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.card_pkg_card_image)).getDrawable());
        viewer.findViewById(R.id.card_pkg_card_image_del).performClick();
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");

        assertTrue(viewer.isFinishing());
        assertEquals(R.id.card_pkg_card_image_del, shadowOf(viewer).getResultCode());
        assertFalse(stored.exists());
    }

    /** Job 3.5: a locked card photo is blurred whole in its view, wherever the view sits in its parent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlurredPhotoFillsItsViewAwayFromTheParentsCorner() throws Exception {
        Bitmap photo = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        XCRoundRectImageView image = new XCRoundRectImageView(app);
        image.setImageDrawable(new BitmapDrawable(app.getResources(), photo));
        image.setIsBlur(true);
        image.layout(200, 100, 300, 160);
        Bitmap shown = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(90, 30));
    }

    /** Job 3.5: the move of cached card photos into the files folder ends when a photo cannot move; that photo waits for the next run. */
    @Test
    public void theMoveOfCachedPhotosEndsWhenOneCannotMove() throws Exception {
        File moving = new File(app.getCacheDir(), "cm.cardBoxKey.77");
        File blocked = new File(app.getCacheDir(), "cm.cardBoxKey.78");
        assertTrue(moving.createNewFile() && blocked.createNewFile());
        assertTrue(new File(app.getFilesDir(), blocked.getName()).mkdir()); // a folder holds that name there

        final MoveCardPicsFileService service = Robolectric.buildService(MoveCardPicsFileService.class).create().startCommand(0, 1).get();
        AppWait.until("the move to end", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(new File(app.getFilesDir(), moving.getName()).isFile());
        assertTrue(blocked.exists());
        assertTrue(MoveCardPicsFlag.isMoveCardPicsNeeded());
    }
}
