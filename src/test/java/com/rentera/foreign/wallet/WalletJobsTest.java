/*
 * Robolectric tests that drive the wallet, exchange and membership pages against the in-process
 * server state in app.server.state and the user object shared with MineJobs. Each test sets
 * balances, passwords or spending records on that state first, then opens pages through taps. It
 * then checks the text shown, the orders created and the user's balances. The purchase tests show
 * that an order is created before billing answers, and that nothing is credited when billing is
 * unavailable or unverified.
 */
package com.rentera.foreign.wallet;

import android.support.v4.app.FragmentActivity;

import com.rentera.apistub.State;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.ui.page.mine.MembersCenterFgm;
import com.rentera.foreign.ui.page.mine.setting.AgreementFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeExchangePasswordNextFgm;
import com.rentera.foreign.ui.page.mine.wallet.DiamondConsumptionFgm;
import com.rentera.foreign.ui.page.mine.wallet.ExchangeRecordFgm;
import com.rentera.foreign.ui.page.mine.wallet.GoldConsumptionFgm;
import com.rentera.foreign.ui.page.mine.wallet.RechargeDetailFgm;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.ui.controller.StartTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Robolectric runner lets the activities and fragments run on the JVM, so taps, toasts and
 * dialogs can be checked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends MineJobs {

    /**
     * The balances are written after mine(email) and before the wallet opens, so the page reads
     * them when it is created.
     */
    private FragmentActivity wallet(String email, int diamonds, int gold) {
        FragmentActivity main = mine(email);
        user.diamondCount = diamonds;
        user.goldCount = gold;
        return open(main, R.id.linear_wallet);
    }

    /**
     * Fails unless exactly one order exists, so a second order made by a double tap would also
     * fail the test; the order is read without being removed, so calling this twice gives the same
     * one.
     */
    private State.Order onlyOrder() {
        assertEquals(1, app.server.state.orders.size());
        return app.server.state.orders.values().iterator().next();
    }

    @Test
    public void walletShowsBalancesAndPackages() {
        FragmentActivity w = wallet("w1@example.com", 500, 20);
        assertEquals("500", text(w, R.id.text_diamond));
        assertEquals("20", text(w, R.id.text_gold));
        // The three diamond packages appear in this order; rows 0 and 1 later map to diamond_60
        // and diamond_300.
        assertTrue(shown(w).containsAll(java.util.Arrays.asList("60", "300", "980")));
    }

    @Test
    public void rechargeAPackageCreatesAnOrderAndBillingAnswersUnavailable() {
        FragmentActivity w = wallet("w2@example.com", 0, 0);
        tapRow(w, R.id.recycler_view, 1);
        // The recharge button stays unselected until the agreement tick is set, and only then does
        // a tap create an order.
        assertFalse(selected(w, R.id.linear_immediate_recharge));
        app.click(w, R.id.check);
        assertTrue(selected(w, R.id.linear_immediate_recharge));
        assertEquals("$4.99", text(w, R.id.text_pay_money));
        app.click(w, R.id.linear_immediate_recharge);
        State.Order o = onlyOrder();
        assertEquals("diamond_300", o.productId);
        // With no billing attached, the order still exists on the server, but the page shows the
        // generic error and the user gets no diamonds.
        assertEquals(str(R.string.error), toast());
        assertEquals(0, user.diamondCount);
    }

    @Test
    public void paidRechargeIsReportedButTheUnverifiedPurchaseCreditsNothing() throws Exception {
        FragmentActivity w = wallet("w2b@example.com", 0, 0);
        // Attached to the page before the purchase; afterwards, consumed lists the purchase tokens
        // the page consumed.
        PaidBilling play = PaidBilling.into(TestApp.page(w));
        tapRow(w, R.id.recycler_view, 0);
        app.click(w, R.id.check);
        app.click(w, R.id.linear_immediate_recharge);
        assertEquals("diamond_60", onlyOrder().productId);
        assertEquals("The purchase could not be verified", toast());
        // The token is consumed even though verification failed, yet the balance stays 0 and the
        // wallet stays open.
        assertEquals(java.util.Arrays.asList("purchase-token"), play.consumed);
        assertEquals(0, user.diamondCount);
        assertFalse(w.isFinishing());
    }

    @Test
    public void rechargeATypedAmountNeedsTheTick() {
        FragmentActivity w = wallet("w3@example.com", 0, 0);
        tapRow(w, R.id.recycler_view, 1); // a package first: the typed amount replaces it
        TestApp.type(w, R.id.edit_money, "7");
        assertEquals("$7", text(w, R.id.text_pay_money));
        // Without the tick the typed amount makes no order, just like a package.
        app.click(w, R.id.linear_immediate_recharge);
        assertTrue(app.server.state.orders.isEmpty());
        app.click(w, R.id.check);
        app.click(w, R.id.linear_immediate_recharge);
        assertEquals(7, onlyOrder().count);
        // A typed amount becomes an order with count 7 and ids 0, not a package product.
        assertEquals(0, onlyOrder().ids);
        assertEquals(str(R.string.error), toast());
    }

    @Test
    public void rechargeAgreementShowsItsText() {
        FragmentActivity a = open(wallet("w4@example.com", 0, 0), R.id.text_agree);
        assertTrue(TestApp.page(a) instanceof AgreementFgm);
        assertTrue(html(a).contains("not refundable"));
    }

    /**
     * With payPwd null, no exchange password is set, which sends submit to the password-setting
     * page; gold always starts at 0 here.
     */
    private FragmentActivity exchangePage(String email, int diamonds, String payPwd) {
        FragmentActivity w = wallet(email, diamonds, 0);
        if (payPwd != null) app.server.state.setPayPassword(user, payPwd);
        return open(w, R.id.linear_exchange_gold_coins);
    }

    /**
     * settle() lets the typed amount reach the gold preview before submit; the password is typed
     * into the dialog and btn2 confirms it.
     */
    private void exchange(FragmentActivity e, String amount, String pwd) {
        TestApp.type(e, R.id.edit_diamond_number, amount);
        app.settle();
        app.click(e, R.id.button_submit);
        ((android.widget.TextView) dialog().findViewById(R.id.edit_password)).setText(pwd);
        dialogClick(R.id.btn2);
    }

    @Test
    public void exchangeDiamondsForGoldWithThePassword() {
        FragmentActivity e = exchangePage("w5@example.com", 100, "123456");
        TestApp.type(e, R.id.edit_diamond_number, "250");
        app.settle();
        // 250 is capped to the 100 diamonds held, and the preview shows 100 × 10 = 1000 gold; the
        // 10-for-1 rate gives 10 diamonds → 100 gold below.
        assertEquals("100", text(e, R.id.edit_diamond_number));
        assertEquals("1000", text(e, R.id.text_gold_number));
        exchange(e, "10", "123456");
        assertEquals(90, user.diamondCount);
        assertEquals(100, user.goldCount);
        assertTrue(e.isFinishing());
    }

    @Test
    public void exchangeFailsWithWrongPasswordOrTooFewDiamonds() {
        FragmentActivity e = exchangePage("w6@example.com", 100, "123456");
        exchange(e, "10", "654321");
        assertTrue(shown(e).contains("Wrong exchange password"));
        // The balance is lowered on the shared user while the page stays open, so the second
        // attempt asks for 10 with only 5 held.
        user.diamondCount = 5;
        exchange(e, "10", "123456");
        assertTrue(shown(e).contains("Not enough diamonds"));
        // Neither failure changes a balance or closes the page.
        assertEquals(5, user.diamondCount);
        assertEquals(0, user.goldCount);
        assertFalse(e.isFinishing());
    }

    @Test
    public void exchangeWithoutPasswordOpensSettingIt() {
        FragmentActivity e = exchangePage("w7@example.com", 100, null);
        TestApp.type(e, R.id.edit_diamond_number, "10");
        // Tapping submit with no password set starts a new page instead of the password dialog.
        assertTrue(TestApp.page(open(e, R.id.button_submit)) instanceof ChangeExchangePasswordNextFgm);
    }

    @Test
    public void spendingDetailsListTheSpentDiamonds() {
        FragmentActivity w = wallet("w8@example.com", 100, 0);
        // The first number after the user selects the currency: 0 lands in the diamond list here,
        // 1 in the gold list in the test further down.
        app.server.state.spend(user, 0, 30, "Rose", 1, 3);
        FragmentActivity d = open(w, R.id.frame_title_right);
        assertTrue(TestApp.page(d) instanceof DiamondConsumptionFgm);
        List<String> t = shown(d);
        assertTrue(t.toString(), t.contains("Rose") && t.contains("30"));
    }

    @Test
    public void rechargeDetailsListTheRecharges() {
        FragmentActivity w = wallet("w9@example.com", 0, 0);
        // What a verified Google Play purchase would leave on the server.
        app.server.state.record(user, "recharge", 0, 300, "300 diamonds").money = 4.99;
        FragmentActivity d = open(w, R.id.linear_diamond);
        assertTrue(TestApp.page(d) instanceof RechargeDetailFgm);
        assertTrue(shown(d).toString(), shown(d).contains("300"));
    }

    @Test
    public void exchangeRecordListsTheExchanges() {
        FragmentActivity w = wallet("w10@example.com", 0, 0);
        // 12 diamonds exchanged for a count of 120 gold, matching the 10-for-1 rate; the diamond
        // amount is shown as the decimal "12.0".
        app.server.state.record(user, "exchange", 0, 12, "Exchange").count = 120;
        FragmentActivity d = open(w, R.id.linear_gold);
        assertTrue(TestApp.page(d) instanceof ExchangeRecordFgm);
        List<String> t = shown(d);
        assertTrue(t.toString(), t.contains("12.0") && t.contains("120"));
    }

    @Test
    public void goldConsumptionOpensThroughStartToolWithGoldOnly() {
        FragmentActivity w = wallet("w11@example.com", 100, 100);
        app.server.state.spend(user, 1, 10, "Seek", 0, 1);
        app.server.state.spend(user, 0, 20, "Rose", 1, 1);
        // The page is started by enum rather than by a tap; app.next() picks up the activity that
        // start launched.
        StartTool.INSTANCE.start(w, PageEnum.GoldConsumption);
        FragmentActivity g = app.next();
        assertTrue(TestApp.page(g) instanceof GoldConsumptionFgm);
        List<String> t = shown(g);
        // Only the currency-1 spend "Seek" is listed; the currency-0 "Rose" is filtered out.
        assertTrue(t.toString(), t.contains("Seek") && !t.contains("Rose"));
    }

    @Test
    public void membershipPlanOrderRunsToBillingUnavailable() {
        FragmentActivity m = open(mine("w12@example.com"), R.id.linear_member_center);
        assertTrue(TestApp.page(m) instanceof MembersCenterFgm);
        assertTrue(shown(m).toString(), shown(m).contains("3 months"));
        app.click(m, R.id.button_submit);
        // Submit with no plan chosen creates no order.
        assertTrue(app.server.state.orders.isEmpty());
        // Row 2 is the yearly plan, and its order carries member_year.
        tapRow(m, R.id.recycler_view, 2);
        app.click(m, R.id.button_submit);
        assertEquals("member_year", onlyOrder().productId);
        assertEquals(str(R.string.error), toast());
        assertFalse(user.isMember());
    }

    @Test
    public void paidMembershipIsReportedButNotGrantedUnverified() throws Exception {
        FragmentActivity m = open(mine("w13@example.com"), R.id.linear_member_center);
        PaidBilling play = PaidBilling.into(TestApp.page(m));
        tapRow(m, R.id.recycler_view, 0);
        app.click(m, R.id.button_submit);
        assertEquals("member_month", onlyOrder().productId);
        assertEquals("The purchase could not be verified", toast());
        // Unlike a diamond recharge, a paid membership consumes no token, and membership is still
        // not granted without verification.
        assertTrue(play.consumed.isEmpty());
        assertFalse(user.isMember());
    }
}
