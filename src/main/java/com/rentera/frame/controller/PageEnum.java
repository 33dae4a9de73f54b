/*
 * Maps each page constant to the class that implements it, with one constant per page class
 * imported from the ui.page packages. Each constant name is its imported class's simple name
 * without the Fgm suffix. The constructor stores the class in a final field, and getValue returns
 * it unchanged. No two constants share a class, so a class picks out exactly one constant. The
 * enum holds no other state, so reading a value needs nothing beyond class loading.
 */
package com.rentera.frame.controller;

import com.rentera.foreign.ui.page.account.EmailLoginFgm;
import com.rentera.foreign.ui.page.account.FacebookAuthFgm;
import com.rentera.foreign.ui.page.account.FacebookLoginFgm;
import com.rentera.foreign.ui.page.account.FacebookRegisterFgm;
import com.rentera.foreign.ui.page.account.LoginFgm;
import com.rentera.foreign.ui.page.account.RegisterFgm;
import com.rentera.foreign.ui.page.account.RetrievePasswordFgm;
import com.rentera.foreign.ui.page.chat.ChatDetailFgm;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.foreign.ui.page.chat.ChatRoomDetailFgm;
import com.rentera.foreign.ui.page.chatroom.AllCategoriesFgm;
import com.rentera.foreign.ui.page.chatroom.ChatRoomMembersFgm;
import com.rentera.foreign.ui.page.chatroom.ChatRoomMessageFgm;
import com.rentera.foreign.ui.page.chatroom.ChatRoomSettingFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomMemberSwitchFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomSelectHeadFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomSwitchFgm;
import com.rentera.foreign.ui.page.common.CountriesFgm;
import com.rentera.foreign.ui.page.common.CountriesListFgm;
import com.rentera.foreign.ui.page.common.InformationEditFgm;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.foreign.ui.page.message.GiftFgm;
import com.rentera.foreign.ui.page.message.NewFocusOnFgm;
import com.rentera.foreign.ui.page.message.PraiseCommentFgm;
import com.rentera.foreign.ui.page.message.SystemNotificationFgm;
import com.rentera.foreign.ui.page.mine.EditEmailFgm;
import com.rentera.foreign.ui.page.mine.FriendListFgm;
import com.rentera.foreign.ui.page.mine.GiftWallFgm;
import com.rentera.foreign.ui.page.mine.HeadTailoringFgm;
import com.rentera.foreign.ui.page.mine.LevelFgm;
import com.rentera.foreign.ui.page.mine.LevelInstructionsFgm;
import com.rentera.foreign.ui.page.mine.MembersCenterFgm;
import com.rentera.foreign.ui.page.mine.ModifyBirthdayFgm;
import com.rentera.foreign.ui.page.mine.ModifyNickFgm;
import com.rentera.foreign.ui.page.mine.ModifySignFgm;
import com.rentera.foreign.ui.page.mine.PersonalDataFgm;
import com.rentera.foreign.ui.page.mine.TaskCenterFgm;
import com.rentera.foreign.ui.page.mine.setting.AboutUsFgm;
import com.rentera.foreign.ui.page.mine.setting.AgreementFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeBindEmailFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeBindEmailNextFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeExchangePasswordFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeExchangePasswordNextFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeLoginPasswordFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeLoginPasswordNextFgm;
import com.rentera.foreign.ui.page.mine.setting.ContactUsFgm;
import com.rentera.foreign.ui.page.mine.setting.SettingFgm;
import com.rentera.foreign.ui.page.mine.wallet.DiamondConsumptionFgm;
import com.rentera.foreign.ui.page.mine.wallet.ExchangeGoldCoinsFgm;
import com.rentera.foreign.ui.page.mine.wallet.ExchangeRecordFgm;
import com.rentera.foreign.ui.page.mine.wallet.GoldConsumptionFgm;
import com.rentera.foreign.ui.page.mine.wallet.RechargeDetailFgm;
import com.rentera.foreign.ui.page.mine.wallet.WalletFgm;
import com.rentera.foreign.ui.page.ranking.RankingFgm;
import com.rentera.foreign.ui.page.release.ReleaseFgm;
import com.rentera.foreign.ui.page.release.SelectLabelFgm;
import com.rentera.foreign.ui.page.release.SelectLocationFgm;
import com.rentera.foreign.ui.page.search.SearchChatRoomFgm;
import com.rentera.foreign.ui.page.search.SearchFgm;
import com.rentera.foreign.ui.page.search.SearchUserFgm;
import com.rentera.foreign.ui.page.square.AfterDeliveryFgm;
import com.rentera.foreign.ui.page.square.BlackListFgm;
import com.rentera.foreign.ui.page.square.ChannelFgm;
import com.rentera.foreign.ui.page.square.ChatRoomReportFgm;
import com.rentera.foreign.ui.page.square.CommentDetailFgm;
import com.rentera.foreign.ui.page.square.DynamicDetailFgm;
import com.rentera.foreign.ui.page.square.EditChatRoomLabelFgm;
import com.rentera.foreign.ui.page.square.EditCountryTypeFgm;
import com.rentera.foreign.ui.page.square.EditGroupChatNickFgm;
import com.rentera.foreign.ui.page.square.EditGroupNoticeFgm;
import com.rentera.foreign.ui.page.square.EditTreeHoleFgm;
import com.rentera.foreign.ui.page.square.FindFgm;
import com.rentera.foreign.ui.page.square.GroupHeadEditFgm;
import com.rentera.foreign.ui.page.square.InResponseToFgm;
import com.rentera.foreign.ui.page.square.InviteFriendsFgm;
import com.rentera.foreign.ui.page.square.ManagerBlackListFgm;
import com.rentera.foreign.ui.page.square.MyTreeHoleFgm;
import com.rentera.foreign.ui.page.square.ReportPageFgm;
import com.rentera.foreign.ui.page.square.ToFindTheDeliveryTreeHoldFgm;
import com.rentera.foreign.ui.page.start.GuideFgm;
import com.rentera.foreign.ui.page.user.BannedLengthFgm;
import com.rentera.foreign.ui.page.user.UserHomePageFgm;
import com.rentera.foreign.ui.page.user.UserPermissionsSettingFgm;

/**
 * Declaration order sets ordinal() and the order of values(), so inserting or moving a constant
 * changes the ordinal of every constant after it. name() and valueOf(String) follow the constant
 * names, so renaming one changes those strings.
 */
public enum PageEnum {

    /**
     * Guide and Main come from the start and main packages, and the run from EmailLogin to
     * RetrievePassword comes from the account package.
     */
    Guide(GuideFgm.class),
    Main(MainFgm.class),
    EmailLogin(EmailLoginFgm.class),
    FacebookAuth(FacebookAuthFgm.class),
    FacebookLogin(FacebookLoginFgm.class),
    FacebookRegister(FacebookRegisterFgm.class),
    Login(LoginFgm.class),
    Register(RegisterFgm.class),
    RetrievePassword(RetrievePasswordFgm.class),
    /**
     * ChatDetail, ChatRoomDetail and Chat come from the chat package, while the next run through
     * NewChatRoomMemberSwitch comes from chatroom, so similar names do not always share a package.
     */
    ChatDetail(ChatDetailFgm.class),
    ChatRoomDetail(ChatRoomDetailFgm.class),
    Chat(ChatFgm.class),
    AllCategories(AllCategoriesFgm.class),
    ChatRoomMembers(ChatRoomMembersFgm.class),
    ChatRoomMessage(ChatRoomMessageFgm.class),
    ChatRoomSetting(ChatRoomSettingFgm.class),
    NewChatRoom(NewChatRoomFgm.class),
    NewChatRoomSelectHead(NewChatRoomSelectHeadFgm.class),
    NewChatRoomSwitch(NewChatRoomSwitchFgm.class),
    NewChatRoomMemberSwitch(NewChatRoomMemberSwitchFgm.class),
    /**
     * Countries, CountriesList and InformationEdit come from the common package, and Gift through
     * SystemNotification below come from message.
     */
    Countries(CountriesFgm.class),
    CountriesList(CountriesListFgm.class),
    InformationEdit(InformationEditFgm.class),
    Gift(GiftFgm.class),
    NewFocusOn(NewFocusOnFgm.class),
    PraiseComment(PraiseCommentFgm.class),
    SystemNotification(SystemNotificationFgm.class),
    /**
     * AboutUs through Setting come from mine.setting, and DiamondConsumption through Wallet come
     * from mine.wallet. Each Change screen has a separate Next constant with its own class.
     */
    AboutUs(AboutUsFgm.class),
    Agreement(AgreementFgm.class),
    ChangeBindEmail(ChangeBindEmailFgm.class),
    ChangeBindEmailNext(ChangeBindEmailNextFgm.class),
    ChangeLoginPassword(ChangeLoginPasswordFgm.class),
    ChangeLoginPasswordNext(ChangeLoginPasswordNextFgm.class),
    ChangeExchangePassword(ChangeExchangePasswordFgm.class),
    ChangeExchangePasswordNext(ChangeExchangePasswordNextFgm.class),
    ContactUs(ContactUsFgm.class),
    Setting(SettingFgm.class),
    DiamondConsumption(DiamondConsumptionFgm.class),
    ExchangeGoldCoins(ExchangeGoldCoinsFgm.class),
    ExchangeRecord(ExchangeRecordFgm.class),
    GoldConsumption(GoldConsumptionFgm.class),
    RechargeDetail(RechargeDetailFgm.class),
    Wallet(WalletFgm.class),
    /**
     * EditEmail through TaskCenter come from the mine package itself.
     */
    EditEmail(EditEmailFgm.class),
    FriendList(FriendListFgm.class),
    GiftWall(GiftWallFgm.class),
    HeadTailoring(HeadTailoringFgm.class),
    Level(LevelFgm.class),
    LevelInstructions(LevelInstructionsFgm.class),
    MembersCenter(MembersCenterFgm.class),
    ModifyBirthday(ModifyBirthdayFgm.class),
    ModifyNick(ModifyNickFgm.class),
    ModifySign(ModifySignFgm.class),
    PersonalData(PersonalDataFgm.class),
    TaskCenter(TaskCenterFgm.class),
    /**
     * Ranking comes from the ranking package, Release through SelectLocation from release, and
     * Search through SearchChatRoom from search.
     */
    Ranking(RankingFgm.class),
    Release(ReleaseFgm.class),
    SelectLabel(SelectLabelFgm.class),
    SelectLocation(SelectLocationFgm.class),
    Search(SearchFgm.class),
    SearchUser(SearchUserFgm.class),
    SearchChatRoom(SearchChatRoomFgm.class),
    /**
     * UserHomePage, UserPermissionsSetting and BannedLength come from the user package, and the
     * remaining run from AfterDelivery to the last constant comes from square.
     */
    UserHomePage(UserHomePageFgm.class),
    UserPermissionsSetting(UserPermissionsSettingFgm.class),
    BannedLength(BannedLengthFgm.class),
    AfterDelivery(AfterDeliveryFgm.class),
    BlackList(BlackListFgm.class),
    Channel(ChannelFgm.class),
    ChatRoomReport(ChatRoomReportFgm.class),
    CommentDetail(CommentDetailFgm.class),
    DynamicDetail(DynamicDetailFgm.class),
    EditChatRoomLabel(EditChatRoomLabelFgm.class),
    EditCountryType(EditCountryTypeFgm.class),
    EditGroupChatNick(EditGroupChatNickFgm.class),
    EditGroupNotice(EditGroupNoticeFgm.class),
    EditTreeHole(EditTreeHoleFgm.class),
    Find(FindFgm.class),
    GroupHeadEdit(GroupHeadEditFgm.class),
    InResponseTo(InResponseToFgm.class),
    InviteFriends(InviteFriendsFgm.class),
    ManagerBlackList(ManagerBlackListFgm.class),
    MyTreeHole(MyTreeHoleFgm.class),
    ReportPage(ReportPageFgm.class),
    /**
     * The semicolon ends the constant list and is required because the enum goes on to declare a
     * field and a constructor. A new constant goes before it, with a comma added after the one
     * that precedes it.
     */
    ToFindTheDeliveryTreeHold(ToFindTheDeliveryTreeHoldFgm.class);


    /**
     * Typed as a plain Class, so the compiler accepts any class here, and which page a constant
     * stands for is fixed only by the class literal in its declaration. It is set once in the
     * constructor and, being final, never changes after class initialization.
     */
    private final Class value;

    /**
     * Returns the Class object stored for this constant, which is never null because every
     * constant passes a class literal. Being final, it cannot be overridden by a constant-specific
     * body.
     */
    public final Class getValue() {
        return this.value;
    }

    /**
     * Enum constructors are implicitly private and run once per constant, in declaration order,
     * while the enum class initializes, so no other code can call this one.
     */
    PageEnum(Class value) {
        this.value = value;
    }
}
