/*
 * Resolves data binding requests for this module's layouts: getDataBinder turns a layout resource
 * id into a local id from 1 to 187, checks the root view's string tag, and builds the matching
 * ViewDataBinding. The ids are split by (localId - 1) / 50 into four groups: bindFirstLayouts
 * takes 1 to 50, bindSecondLayouts takes 51 to 100, and getDataBinder itself handles 101 to 187.
 * Static initializers fill three tables that the methods read: resource id to local id, tag to
 * resource id, and binding variable id to name. A missing tag throws RuntimeException, a wrong tag
 * throws IllegalArgumentException, and an unknown layout yields null.
 */
package com.pelnoren.bkfire.club.app;

import util.LayoutMapUtil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityFeedbackBinding;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityNoticeBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.AnimContainerBinding;
import app.databinding.AnimatedIntroBinding;
import app.databinding.ArtHistoryBinding;
import app.databinding.ArtHistoryBinding2;
import app.databinding.ArtImageStyleItemBinding;
import app.databinding.ArtRoomBindingImpl;
import app.databinding.ArtStyleItemBinding2;
import app.databinding.ArtStyleItemBinding3;
import app.databinding.ArtworkActionsBinding;
import app.databinding.ArtworkCardBinding2;
import app.databinding.ArtworkPublishBinding;
import app.databinding.ArtworkResultDetailsBindingImpl;
import app.databinding.ArtworkSearchBinding2;
import app.databinding.AuthorDetailsActivityBinding;
import app.databinding.BindEmailBindingImpl;
import app.databinding.CharacterItemBinding;
import app.databinding.ChatAnswerItemBinding;
import app.databinding.ChatRecordBinding;
import app.databinding.ChatTabBinding;
import app.databinding.CheckInItemBinding;
import app.databinding.CheckInItemBindingImpl;
import app.databinding.CheckableBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.CheckableRatioBinding;
import app.databinding.CheckableTextBinding;
import app.databinding.CheckedTextBinding;
import app.databinding.CheckedTextBinding2;
import app.databinding.ChristmasDetailsBinding;
import app.databinding.ChristmasUploadBinding;
import app.databinding.ChristmasWorkBindingImpl;
import app.databinding.ChristmasWorksBinding2;
import app.databinding.ChristmasWorksItemBindingImpl;
import app.databinding.CoinBalanceBinding;
import app.databinding.CoinBalanceBinding2;
import app.databinding.CoinHintBinding;
import app.databinding.CoinRuleDialogBindingImpl;
import app.databinding.CoinsBindEmailBinding;
import app.databinding.ComebackGiftBinding;
import app.databinding.CommentItemBinding;
import app.databinding.CommentMenuBindingImpl;
import app.databinding.CostCoinsBinding;
import app.databinding.CropImageBinding2;
import app.databinding.DeletableTextBinding;
import app.databinding.DialogConfirmBindingImpl;
import app.databinding.DialogSliderBinding;
import app.databinding.DiscoverBannerBinding;
import app.databinding.DiscoverTabBinding;
import app.databinding.DiscoverTabFilterBinding;
import app.databinding.ErrorDialogBindingImpl;
import app.databinding.EventOverviewBindingImpl;
import app.databinding.ExploreBindingImpl;
import app.databinding.ExploreFragmentBinding;
import app.databinding.FragmentChatBinding;
import app.databinding.FragmentCompetitionBinding;
import app.databinding.FrameBindingImpl;
import app.databinding.FrameLayoutBinding;
import app.databinding.FrameLayoutBindingImpl;
import app.databinding.GiftAnimBinding;
import app.databinding.GoButtonBinding;
import app.databinding.GuideOverlayBinding;
import app.databinding.HighLightMaskBinding;
import app.databinding.HighlightMaskBindingImpl;
import app.databinding.HistoryListBinding;
import app.databinding.ImagePreviewBinding;
import app.databinding.ImageUrlItemBindingImpl;
import app.databinding.InputDialogBinding;
import app.databinding.InputDialogBinding2;
import app.databinding.InviteFriendsBinding2;
import app.databinding.InviteFriendsBinding4;
import app.databinding.InviteRecordBinding2;
import app.databinding.InviteRecordBindingImpl;
import app.databinding.InviteRewardBindingImpl;
import app.databinding.InviterHintBinding;
import app.databinding.ItemArtworkItemDetailBinding;
import app.databinding.LikeHistoryBindingImpl;
import app.databinding.ListActivityBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoginTypeBinding2;
import app.databinding.LogoCheckBinding;
import app.databinding.LoraItemBinding2;
import app.databinding.MagicDetailsBindingImpl;
import app.databinding.MagicHistoryBinding;
import app.databinding.MagicRetouchBinding;
import app.databinding.MagicRetouchChooseImageActivityBinding;
import app.databinding.MagicRetouchCreateBinding;
import app.databinding.MagicRetouchDrawBinding;
import app.databinding.MagicStyleChangeBinding2;
import app.databinding.MagicStyleContentBinding;
import app.databinding.MagicStyleHeaderBinding;
import app.databinding.MagicStyleItemBinding;
import app.databinding.MagicWorkPublishBinding;
import app.databinding.MessageBinding;
import app.databinding.ModelListBinding;
import app.databinding.NavHintBinding;
import app.databinding.NavScrollBinding;
import app.databinding.NavTitleBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.OptionBinding;
import app.databinding.PagCountdownBinding;
import app.databinding.PagMaskBinding;
import app.databinding.PagPlayBinding;
import app.databinding.PagViewBinding2;
import app.databinding.PhotoViewBinding2;
import app.databinding.PlayerBindingImpl;
import app.databinding.PictureItemBinding;
import app.databinding.PrivacyDialogBinding;
import app.databinding.ProductCoinBinding;
import app.databinding.ProductItemBinding2;
import app.databinding.ProductItemBinding3;
import app.databinding.ProductItemBinding6;
import app.databinding.ProductPayBinding;
import app.databinding.ProfileFragmentBindingImpl;
import app.databinding.ProgressBannerBindingImpl;
import app.databinding.PromptTagBinding2;
import app.databinding.PromptTagBinding4;
import app.databinding.PromptTagBinding6;
import app.databinding.PromptTitleBinding;
import app.databinding.PublishedWorkBinding2;
import app.databinding.PublishedWorkBinding4;
import app.databinding.PublishedWorkItemBinding;
import app.databinding.RatioItemBinding;
import app.databinding.ReasonListBinding;
import app.databinding.RecommendProductBinding2;
import app.databinding.RecyclerContentBinding;
import app.databinding.RefreshListBinding4;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RegisterFormBinding;
import app.databinding.ReportSheetBinding;
import app.databinding.ResultProgressBinding;
import app.databinding.ReviewDialogBindingImpl;
import app.databinding.RewardInfoBinding;
import app.databinding.RewardRuleBinding;
import app.databinding.RoomChoiceBinding;
import app.databinding.RoomFeaturesBinding;
import app.databinding.RootLayoutBinding;
import app.databinding.ServiceImageLoadItemBinding;
import app.databinding.SettingsBinding;
import app.databinding.ShopAdGiftItemBinding;
import app.databinding.ShopBinding;
import app.databinding.ShopTipsBindingImpl;
import app.databinding.ShopVipStatusBinding;
import app.databinding.SignInBinding2;
import app.databinding.SimpleStateBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.SliderBindingImpl;
import app.databinding.SplashPolicyBinding;
import app.databinding.StyleFilterBinding;
import app.databinding.StyleListBinding;
import app.databinding.StyleListBindingImpl;
import app.databinding.SubscribeDialogBinding;
import app.databinding.SubscribeSuccessBinding;
import app.databinding.SubscribeTipBinding;
import app.databinding.SuggestionItemBinding;
import app.databinding.TabPagerBinding2;
import app.databinding.TabsBinding;
import app.databinding.TagInputBinding;
import app.databinding.TaskCenterBinding2;
import app.databinding.TaskItemBinding2;
import app.databinding.TextContentBinding;
import app.databinding.TextItemBinding2;
import app.databinding.ThemeColorItemBinding;
import app.databinding.TipDialogBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleDialogBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TransactionBindingImpl;
import app.databinding.TransactionItemBinding;
import app.databinding.UserHeaderBinding;
import app.databinding.VersionUpdateBinding;
import app.databinding.VideoPageBinding;
import app.databinding.ViewPagerBinding2;
import app.databinding.ViewPagerContentBinding;
import app.databinding.VipGiftItemBinding;
import app.databinding.WeeklyTopBinding2;
import app.databinding.WeeklyTopHeaderBinding;
import app.databinding.WorkCommentBinding;
import app.databinding.WorkDetailBinding2;
import app.databinding.WorkDetailBinding4;
import app.databinding.WorksCardBinding;
import app.databinding.WorksListBinding;
import app.databinding.WorksListBindingImpl;

import com.pelnoren.bkfire.club.R;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup starts from INTERNAL_LAYOUT_ID_LOOKUP, whose values are the LAYOUT_ constants
 * below, and then branches on that constant. So for any one layout, the constant, its put in the
 * static block, its case label, its tag literal and its entry in InnerLayoutIdLookup must all name
 * the same layout. The constants run from 1 to 187 with no gaps, in ascending order of layout
 * name. That contiguity is what lets getDataBinder split them into groups of 50 by arithmetic
 * alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key that was never put.
   * getDataBinder reads 0 as "not this module's layout", so no real layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYARTWORKCREATING = 1;

  private static final int LAYOUT_ACTIVITYARTWORKRESULTDETAILS = 2;

  private static final int LAYOUT_ACTIVITYARTWORKSEARCH = 3;

  private static final int LAYOUT_ACTIVITYAUTHORDETAILS = 4;

  private static final int LAYOUT_ACTIVITYBINDEMAIL = 5;

  private static final int LAYOUT_ACTIVITYBRANCHSHOP = 6;

  private static final int LAYOUT_ACTIVITYCHANGEPHOTO = 7;

  private static final int LAYOUT_ACTIVITYCHAT = 8;

  private static final int LAYOUT_ACTIVITYCHRISTMASDETAILS = 9;

  private static final int LAYOUT_ACTIVITYCHRISTMASUPLOAD = 10;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 12;

  private static final int LAYOUT_ACTIVITYGUIDE = 13;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 14;

  private static final int LAYOUT_ACTIVITYLARGEPICTURE = 15;

  private static final int LAYOUT_ACTIVITYLOGINTYPE = 16;

  private static final int LAYOUT_ACTIVITYMAGCICREATING = 17;

  private static final int LAYOUT_ACTIVITYMAGICDETAILS = 18;

  private static final int LAYOUT_ACTIVITYMAGICSTYLECHANGE = 19;

  /**
   * activity_main is local id 20. (20 - 1) / 50 = 0, so its binding is built in bindFirstLayouts.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYNOTICE = 21;

  private static final int LAYOUT_ACTIVITYPUBLISHEDWORK = 22;

  private static final int LAYOUT_ACTIVITYSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYSIGNIN = 24;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 25;

  private static final int LAYOUT_ACTIVITYTRANSACTION = 26;

  private static final int LAYOUT_ACTIVITYWEEKLYTOP = 27;

  private static final int LAYOUT_ACTIVITYWELCOME = 28;

  private static final int LAYOUT_ACTIVITYWORKDETAIL = 29;

  private static final int LAYOUT_BRANCHSHOPTOP = 30;

  private static final int LAYOUT_COINBALANCECOINHINTPOPUPWINDOW = 31;

  private static final int LAYOUT_COINBALANCEDIALOG = 32;

  private static final int LAYOUT_DIALOGAGELIMIT = 33;

  private static final int LAYOUT_DIALOGALERT = 34;

  private static final int LAYOUT_DIALOGARTREPORT = 35;

  private static final int LAYOUT_DIALOGARTSTYLE = 36;

  private static final int LAYOUT_DIALOGARTWORKFAILED = 37;

  private static final int LAYOUT_DIALOGARTWORKPUBLISH = 38;

  private static final int LAYOUT_DIALOGARTWORKUPLOADTIPS = 39;

  private static final int LAYOUT_DIALOGCFGSCALESELECTOR = 40;

  private static final int LAYOUT_DIALOGCHATMOREMENU = 41;

  private static final int LAYOUT_DIALOGCHECKIN = 42;

  private static final int LAYOUT_DIALOGCHOOSEIMAGE = 43;

  private static final int LAYOUT_DIALOGCHRISTMASEVENT = 44;

  private static final int LAYOUT_DIALOGCOMEBACKGIFT = 45;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 46;

  private static final int LAYOUT_DIALOGDOWNLOADARTWORK = 47;

  private static final int LAYOUT_DIALOGEDITNICKNAME = 48;

  private static final int LAYOUT_DIALOGEDITPROMPT = 49;

  /**
   * The last id of the first group: (50 - 1) / 50 = 0 keeps it in bindFirstLayouts. The next
   * constant, 51, gives 50 / 50 = 1 and moves to bindSecondLayouts.
   */
  private static final int LAYOUT_DIALOGFORGETPWD = 50;

  /**
   * 51 opens the second group, which runs to 100 and is served by bindSecondLayouts.
   */
  private static final int LAYOUT_DIALOGINVITECODESURE = 51;

  private static final int LAYOUT_DIALOGMAGICVIDEO = 52;

  private static final int LAYOUT_DIALOGMAGICWORKPUBLISH = 53;

  private static final int LAYOUT_DIALOGPROMPTTAG = 54;

  private static final int LAYOUT_DIALOGPURCHASESUCCESS = 55;

  private static final int LAYOUT_DIALOGPURCHASEDWELCOME = 56;

  private static final int LAYOUT_DIALOGREVIEWORFEEDBACK = 57;

  private static final int LAYOUT_DIALOGSAMPLERMODELSELECTOR = 58;

  private static final int LAYOUT_DIALOGSAMPLERSTEPSSELECTOR = 59;

  private static final int LAYOUT_DIALOGSTYLEFILTER = 60;

  private static final int LAYOUT_DIALOGSUBSCRIBE = 61;

  private static final int LAYOUT_DIALOGSUBSCRIBESUCCESS = 62;

  private static final int LAYOUT_DIALOGUPDATE = 63;

  private static final int LAYOUT_DIALOGUPLOADCONFIRM = 64;

  private static final int LAYOUT_DIALOGVIPALERT = 65;

  private static final int LAYOUT_DIALOGVIPDAILYREWARD = 66;

  private static final int LAYOUT_DIALOGWELCOME = 67;

  private static final int LAYOUT_DIALOGWORKCOMMENTMENU = 68;

  private static final int LAYOUT_DIALOGWORKSSTYLEFILTERSELECTOR = 69;

  private static final int LAYOUT_FRAGMENTACCOUNT = 70;

  private static final int LAYOUT_FRAGMENTALLARTWORKS = 71;

  private static final int LAYOUT_FRAGMENTANTHORARTWORK = 72;

  private static final int LAYOUT_FRAGMENTAPPROVEDARTWORK = 73;

  private static final int LAYOUT_FRAGMENTARTHISTORY = 74;

  private static final int LAYOUT_FRAGMENTARTROOM = 75;

  private static final int LAYOUT_FRAGMENTAWARD = 76;

  private static final int LAYOUT_FRAGMENTBRANCHSHOP = 77;

  private static final int LAYOUT_FRAGMENTCHATROOM = 78;

  private static final int LAYOUT_FRAGMENTDISCOVER = 79;

  private static final int LAYOUT_FRAGMENTDISCOVERSECONDTAB = 80;

  private static final int LAYOUT_FRAGMENTDISCOVERWORKSLIST = 81;

  private static final int LAYOUT_FRAGMENTGUIDEARTROOM = 82;

  private static final int LAYOUT_FRAGMENTGUIDEDISCOVER = 83;

  private static final int LAYOUT_FRAGMENTGUIDEMAGICROOM = 84;

  private static final int LAYOUT_FRAGMENTLIKEHISTORY = 85;

  private static final int LAYOUT_FRAGMENTMAGICHISTORY = 86;

  private static final int LAYOUT_FRAGMENTMAGICSTYLECHANGE = 87;

  private static final int LAYOUT_FRAGMENTMYARTWORKS = 88;

  private static final int LAYOUT_FRAGMENTNOTICE = 89;

  private static final int LAYOUT_FRAGMENTSHOP = 90;

  private static final int LAYOUT_FRAGMENTSUBMISSIONSTAGE = 91;

  private static final int LAYOUT_FRAGMENTVOTINGSTAGE = 92;

  private static final int LAYOUT_INVITEFRIENDSRULEDIALOG = 93;

  private static final int LAYOUT_INVITEFRIENDSRULEREWARDITEM = 94;

  private static final int LAYOUT_ITEMARTHISTORY = 95;

  private static final int LAYOUT_ITEMARTREPORTREASON = 96;

  private static final int LAYOUT_ITEMARTWORKIMGLIST = 97;

  private static final int LAYOUT_ITEMARTWORKIMGTHUMBLIST = 98;

  private static final int LAYOUT_ITEMARTWORKITEMDETAIL = 99;

  /**
   * (100 - 1) / 50 = 1, so this is the last id that bindSecondLayouts handles. It is also the only
   * three-slot in-place build in that method.
   */
  private static final int LAYOUT_ITEMCHARACTER = 100;

  /**
   * 101 opens the third group, which getDataBinder resolves in its own inner switch: (101 - 1) /
   * 50 = 2.
   */
  private static final int LAYOUT_ITEMCHATBOTSINK = 101;

  private static final int LAYOUT_ITEMCHATMESSAGE = 102;

  private static final int LAYOUT_ITEMCHATMESSAGEBOTGREET = 103;

  private static final int LAYOUT_ITEMCHATMESSAGEDATE = 104;

  private static final int LAYOUT_ITEMCHATSUGGESTION = 105;

  private static final int LAYOUT_ITEMCHATSUGGESTIONTAB = 106;

  private static final int LAYOUT_ITEMCHECKINNORMAL = 107;

  private static final int LAYOUT_ITEMCHECKINPAG = 108;

  private static final int LAYOUT_ITEMCHOOSEIMAGE = 109;

  private static final int LAYOUT_ITEMCHRISTMASUPLOAD = 110;

  private static final int LAYOUT_ITEMCHRISTMASUPLOADED = 111;

  private static final int LAYOUT_ITEMCHRISTMASWORKS = 112;

  private static final int LAYOUT_ITEMCOMMONDATE = 113;

  private static final int LAYOUT_ITEMCROPASPECTRATIO = 114;

  private static final int LAYOUT_ITEMDISCOVERBANNER = 115;

  private static final int LAYOUT_ITEMDISCOVERSECONDTAB = 116;

  private static final int LAYOUT_ITEMDISCOVERTAB = 117;

  private static final int LAYOUT_ITEMIMAGEASPECTRATIO = 118;

  private static final int LAYOUT_ITEMIMAGESTYLE = 119;

  private static final int LAYOUT_ITEMINVITERECORD = 120;

  private static final int LAYOUT_ITEMINVITERECORDLAST = 121;

  private static final int LAYOUT_ITEMLARGEPICTURE = 122;

  private static final int LAYOUT_ITEMMAGICHISTORY = 123;

  private static final int LAYOUT_ITEMMAGICSTYLE = 124;

  private static final int LAYOUT_ITEMMAGICWORKSDISPLAYLIST = 125;

  private static final int LAYOUT_ITEMNEWBIEGUIDE = 126;

  private static final int LAYOUT_ITEMNOTIFICATIONGRAPHIC = 127;

  private static final int LAYOUT_ITEMNOTIFICATIONTEXT = 128;

  private static final int LAYOUT_ITEMPRODUCT = 129;

  private static final int LAYOUT_ITEMPROMPTTAG = 130;

  private static final int LAYOUT_ITEMPROMPTTAGCLASSIFY = 131;

  private static final int LAYOUT_ITEMPROMPTTAGSFLOW = 132;

  private static final int LAYOUT_ITEMPUBLISHEDWORK = 133;

  private static final int LAYOUT_ITEMSAMPLERMODEL = 134;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 135;

  private static final int LAYOUT_ITEMSEARCHSTYLEFILTER = 136;

  private static final int LAYOUT_ITEMSERVICEIMGLIST = 137;

  private static final int LAYOUT_ITEMSERVICEIMGTHUMBLIST = 138;

  private static final int LAYOUT_ITEMSHOPPRODUCTACTIVITY = 139;

  private static final int LAYOUT_ITEMSHOPPRODUCTNORMALGRID = 140;

  private static final int LAYOUT_ITEMTASKCENTERLIST = 141;

  private static final int LAYOUT_ITEMTRANSACTIONLIST = 142;

  private static final int LAYOUT_ITEMWEEKLYTOPREWARD = 143;

  private static final int LAYOUT_ITEMWEEKLYTOPRULE = 144;

  private static final int LAYOUT_ITEMWEEKLYTOPUSER = 145;

  private static final int LAYOUT_ITEMWORKCOMMENTCHILD = 146;

  private static final int LAYOUT_ITEMWORKCOMMENTMOREREPLIES = 147;

  private static final int LAYOUT_ITEMWORKCOMMENTPARENT = 148;

  private static final int LAYOUT_ITEMWORKCOMMENTSECONED = 149;

  /**
   * (150 - 1) / 50 = 2 makes this the last id of the inline third group. One more, 151, already
   * divides to 3.
   */
  private static final int LAYOUT_ITEMWORKDETAILHEADER = 150;

  /**
   * 151 opens the fourth and last group: (151 - 1) / 50 = 3. That group holds 37 ids, 151 to 187,
   * so it is shorter than the three groups of 50.
   */
  private static final int LAYOUT_ITEMWORKS = 151;

  private static final int LAYOUT_LAYOUTACCOUNTNEWBIECHAT = 152;

  private static final int LAYOUT_LAYOUTARTHISTORYEMPTY = 153;

  private static final int LAYOUT_LAYOUTARTNEWBIECHARACTER = 154;

  private static final int LAYOUT_LAYOUTARTNEWBIECREATE = 155;

  private static final int LAYOUT_LAYOUTARTNEWBIEEXPLORE = 156;

  private static final int LAYOUT_LAYOUTARTNEWBIEINPUT = 157;

  private static final int LAYOUT_LAYOUTARTNEWBIERATIO = 158;

  private static final int LAYOUT_LAYOUTARTNEWBIESTYLE = 159;

  private static final int LAYOUT_LAYOUTCHATSUGGESTION = 160;

  private static final int LAYOUT_LAYOUTDOWNLOADARTWORKTABFRAME = 161;

  private static final int LAYOUT_LAYOUTDOWNLOADARTWORKTABORIGINAL = 162;

  private static final int LAYOUT_LAYOUTGIFTTIPS = 163;

  private static final int LAYOUT_LAYOUTINVITEFRIENDSTOP = 164;

  private static final int LAYOUT_LAYOUTMAGICSTYLECHANGEHEADER = 165;

  private static final int LAYOUT_LAYOUTMAINCOMMONTOOLBAR = 166;

  private static final int LAYOUT_LAYOUTMAINLIMITEDTIMEBOX = 167;

  private static final int LAYOUT_LAYOUTMAINMENUACCOUNTTASKDOT = 168;

  private static final int LAYOUT_LAYOUTMAINMENUSHOPDISCOUNTS = 169;

  private static final int LAYOUT_LAYOUTNEWBIEMAGICDETAILVIDEO = 170;

  private static final int LAYOUT_LAYOUTPOPUPWINDOWDESC = 171;

  private static final int LAYOUT_LAYOUTREDRAWSTRENGTHHINT = 172;

  private static final int LAYOUT_LAYOUTSEARCHARTWORKEMPTY = 173;

  private static final int LAYOUT_LAYOUTTOAST = 174;

  private static final int LAYOUT_MAGICRETOUCHCHOOSEIMAGEACTIVITY = 175;

  private static final int LAYOUT_MAGICRETOUCHCREATEIMAGEACTIVITY = 176;

  private static final int LAYOUT_MAGICRETOUCHDRAWIMAGEACTIVITY = 177;

  private static final int LAYOUT_MAGICRETOUCHDRAWIMAGERESETDIALOG = 178;

  private static final int LAYOUT_MAGICROOMFEATUREITEM = 179;

  private static final int LAYOUT_MAGICROOMFRAGMENT = 180;

  private static final int LAYOUT_SHOPBOTTOMDESC = 181;

  private static final int LAYOUT_SHOPBOTTOMPURCHASE = 182;

  private static final int LAYOUT_SHOPBOTTOMWATCHAD = 183;

  private static final int LAYOUT_SHOPGOOGSITEM = 184;

  private static final int LAYOUT_SHOPTOPVIPADREWARDLAYOUT = 185;

  private static final int LAYOUT_SHOPTOPVIPINFOLAYOUT = 186;

  /**
   * The highest id. (187 - 1) / 50 = 3, so no id reaches a group 4, and the outer switch in
   * getDataBinder needs only cases 0 to 3. A new constant 188 would still divide to 3 ((188 - 1) /
   * 50 = 3) and would belong in the fourth group's switch.
   */
  private static final int LAYOUT_TOASTGETCOINS = 187;

  /**
   * Maps each R.layout id of this module to its LAYOUT_ constant. The initial capacity equals the
   * 187 entries put below, so the backing arrays never have to grow. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup among 187 keys takes at most about 8
   * comparisons (2^8 = 256).
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(187);

  static {
    // Each put pairs a resource id from R with the local id that getDataBinder switches on.
    // Insertion order doesn't matter for lookups, because SparseIntArray sorts by key. If a layout
    // has no put here, getDataBinder returns null for it even though a case for its constant
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artwork_creating, LAYOUT_ACTIVITYARTWORKCREATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artwork_result_details, LAYOUT_ACTIVITYARTWORKRESULTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artwork_search, LAYOUT_ACTIVITYARTWORKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_details, LAYOUT_ACTIVITYAUTHORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_email, LAYOUT_ACTIVITYBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_shop, LAYOUT_ACTIVITYBRANCHSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_photo, LAYOUT_ACTIVITYCHANGEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_christmas_details, LAYOUT_ACTIVITYCHRISTMASDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_christmas_upload, LAYOUT_ACTIVITYCHRISTMASUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_picture, LAYOUT_ACTIVITYLARGEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_type, LAYOUT_ACTIVITYLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magci_creating, LAYOUT_ACTIVITYMAGCICREATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magic_details, LAYOUT_ACTIVITYMAGICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magic_style_change, LAYOUT_ACTIVITYMAGICSTYLECHANGE);
    // activity_main gets 20. Through the formula in getDataBinder, 19 / 50 = 0 routes it to
    // bindFirstLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_published_work, LAYOUT_ACTIVITYPUBLISHEDWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction, LAYOUT_ACTIVITYTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weekly_top, LAYOUT_ACTIVITYWEEKLYTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_detail, LAYOUT_ACTIVITYWORKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.branch_shop_top, LAYOUT_BRANCHSHOPTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_balance_coin_hint_popup_window, LAYOUT_COINBALANCECOINHINTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_balance_dialog, LAYOUT_COINBALANCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_age_limit, LAYOUT_DIALOGAGELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_art_report, LAYOUT_DIALOGARTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_art_style, LAYOUT_DIALOGARTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_artwork_failed, LAYOUT_DIALOGARTWORKFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_artwork_publish, LAYOUT_DIALOGARTWORKPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_artwork_upload_tips, LAYOUT_DIALOGARTWORKUPLOADTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cfg_scale_selector, LAYOUT_DIALOGCFGSCALESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_more_menu, LAYOUT_DIALOGCHATMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_in, LAYOUT_DIALOGCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_image, LAYOUT_DIALOGCHOOSEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_christmas_event, LAYOUT_DIALOGCHRISTMASEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comeback_gift, LAYOUT_DIALOGCOMEBACKGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_artwork, LAYOUT_DIALOGDOWNLOADARTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nickname, LAYOUT_DIALOGEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_prompt, LAYOUT_DIALOGEDITPROMPT);
    // dialog_forget_pwd gets 50, the last id that bindFirstLayouts handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forget_pwd, LAYOUT_DIALOGFORGETPWD);
    // dialog_invite_code_sure gets 51: 50 / 50 = 1 sends it to bindSecondLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_code_sure, LAYOUT_DIALOGINVITECODESURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_magic_video, LAYOUT_DIALOGMAGICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_magicwork_publish, LAYOUT_DIALOGMAGICWORKPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prompt_tag, LAYOUT_DIALOGPROMPTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_success, LAYOUT_DIALOGPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchased_welcome, LAYOUT_DIALOGPURCHASEDWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_or_feedback, LAYOUT_DIALOGREVIEWORFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sampler_model_selector, LAYOUT_DIALOGSAMPLERMODELSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sampler_steps_selector, LAYOUT_DIALOGSAMPLERSTEPSSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_style_filter, LAYOUT_DIALOGSTYLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe, LAYOUT_DIALOGSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe_success, LAYOUT_DIALOGSUBSCRIBESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_confirm, LAYOUT_DIALOGUPLOADCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_alert, LAYOUT_DIALOGVIPALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_daily_reward, LAYOUT_DIALOGVIPDAILYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_work_comment_menu, LAYOUT_DIALOGWORKCOMMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_works_style_filter_selector, LAYOUT_DIALOGWORKSSTYLEFILTERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_artworks, LAYOUT_FRAGMENTALLARTWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anthor_artwork, LAYOUT_FRAGMENTANTHORARTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approved_artwork, LAYOUT_FRAGMENTAPPROVEDARTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_art_history, LAYOUT_FRAGMENTARTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_art_room, LAYOUT_FRAGMENTARTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_award, LAYOUT_FRAGMENTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_shop, LAYOUT_FRAGMENTBRANCHSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_second_tab, LAYOUT_FRAGMENTDISCOVERSECONDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_works_list, LAYOUT_FRAGMENTDISCOVERWORKSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_art_room, LAYOUT_FRAGMENTGUIDEARTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_discover, LAYOUT_FRAGMENTGUIDEDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_magic_room, LAYOUT_FRAGMENTGUIDEMAGICROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like_history, LAYOUT_FRAGMENTLIKEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magic_history, LAYOUT_FRAGMENTMAGICHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magic_style_change, LAYOUT_FRAGMENTMAGICSTYLECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_artworks, LAYOUT_FRAGMENTMYARTWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submission_stage, LAYOUT_FRAGMENTSUBMISSIONSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voting_stage, LAYOUT_FRAGMENTVOTINGSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_friends_rule_dialog, LAYOUT_INVITEFRIENDSRULEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_friends_rule_reward_item, LAYOUT_INVITEFRIENDSRULEREWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_art_history, LAYOUT_ITEMARTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_art_report_reason, LAYOUT_ITEMARTREPORTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artwork_img_list, LAYOUT_ITEMARTWORKIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artwork_img_thumb_list, LAYOUT_ITEMARTWORKIMGTHUMBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artwork_item_detail, LAYOUT_ITEMARTWORKITEMDETAIL);
    // item_character gets 100, the last id in bindSecondLayouts. Its binding is built in place
    // from three mapped views.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character, LAYOUT_ITEMCHARACTER);
    // item_chat_bot_sink gets 101. It is the first layout resolved by the group-2 switch inside
    // getDataBinder rather than by a helper method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_bot_sink, LAYOUT_ITEMCHATBOTSINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message, LAYOUT_ITEMCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_bot_greet, LAYOUT_ITEMCHATMESSAGEBOTGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_date, LAYOUT_ITEMCHATMESSAGEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_suggestion, LAYOUT_ITEMCHATSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_suggestion_tab, LAYOUT_ITEMCHATSUGGESTIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_in_normal, LAYOUT_ITEMCHECKINNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_in_pag, LAYOUT_ITEMCHECKINPAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_image, LAYOUT_ITEMCHOOSEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_christmas_upload, LAYOUT_ITEMCHRISTMASUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_christmas_uploaded, LAYOUT_ITEMCHRISTMASUPLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_christmas_works, LAYOUT_ITEMCHRISTMASWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_date, LAYOUT_ITEMCOMMONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_aspect_ratio, LAYOUT_ITEMCROPASPECTRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_banner, LAYOUT_ITEMDISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_second_tab, LAYOUT_ITEMDISCOVERSECONDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_tab, LAYOUT_ITEMDISCOVERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_aspect_ratio, LAYOUT_ITEMIMAGEASPECTRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_style, LAYOUT_ITEMIMAGESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_record, LAYOUT_ITEMINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_record_last, LAYOUT_ITEMINVITERECORDLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_large_picture, LAYOUT_ITEMLARGEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_magic_history, LAYOUT_ITEMMAGICHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_magic_style, LAYOUT_ITEMMAGICSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_magic_works_display_list, LAYOUT_ITEMMAGICWORKSDISPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newbie_guide, LAYOUT_ITEMNEWBIEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_graphic, LAYOUT_ITEMNOTIFICATIONGRAPHIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_text, LAYOUT_ITEMNOTIFICATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prompt_tag, LAYOUT_ITEMPROMPTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prompt_tag_classify, LAYOUT_ITEMPROMPTTAGCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prompt_tags_flow, LAYOUT_ITEMPROMPTTAGSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_published_work, LAYOUT_ITEMPUBLISHEDWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sampler_model, LAYOUT_ITEMSAMPLERMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_style_filter, LAYOUT_ITEMSEARCHSTYLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_img_list, LAYOUT_ITEMSERVICEIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_img_thumb_list, LAYOUT_ITEMSERVICEIMGTHUMBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_product_activity, LAYOUT_ITEMSHOPPRODUCTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_product_normal_grid, LAYOUT_ITEMSHOPPRODUCTNORMALGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_center_list, LAYOUT_ITEMTASKCENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_list, LAYOUT_ITEMTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_top_reward, LAYOUT_ITEMWEEKLYTOPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_top_rule, LAYOUT_ITEMWEEKLYTOPRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weekly_top_user, LAYOUT_ITEMWEEKLYTOPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_comment_child, LAYOUT_ITEMWORKCOMMENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_comment_more_replies, LAYOUT_ITEMWORKCOMMENTMOREREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_comment_parent, LAYOUT_ITEMWORKCOMMENTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_comment_seconed, LAYOUT_ITEMWORKCOMMENTSECONED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_detail_header, LAYOUT_ITEMWORKDETAILHEADER);
    // item_works gets 151. It opens the fourth group, which getDataBinder also resolves inline.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_works, LAYOUT_ITEMWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_newbie_chat, LAYOUT_LAYOUTACCOUNTNEWBIECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_history_empty, LAYOUT_LAYOUTARTHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_character, LAYOUT_LAYOUTARTNEWBIECHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_create, LAYOUT_LAYOUTARTNEWBIECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_explore, LAYOUT_LAYOUTARTNEWBIEEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_input, LAYOUT_LAYOUTARTNEWBIEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_ratio, LAYOUT_LAYOUTARTNEWBIERATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_art_newbie_style, LAYOUT_LAYOUTARTNEWBIESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_suggestion, LAYOUT_LAYOUTCHATSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_artwork_tab_frame, LAYOUT_LAYOUTDOWNLOADARTWORKTABFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_artwork_tab_original, LAYOUT_LAYOUTDOWNLOADARTWORKTABORIGINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_tips, LAYOUT_LAYOUTGIFTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_friends_top, LAYOUT_LAYOUTINVITEFRIENDSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_magic_style_change_header, LAYOUT_LAYOUTMAGICSTYLECHANGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_common_toolbar, LAYOUT_LAYOUTMAINCOMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_limited_time_box, LAYOUT_LAYOUTMAINLIMITEDTIMEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_menu_account_task_dot, LAYOUT_LAYOUTMAINMENUACCOUNTTASKDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_menu_shop_discounts, LAYOUT_LAYOUTMAINMENUSHOPDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_newbie_magic_detail_video, LAYOUT_LAYOUTNEWBIEMAGICDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_window_desc, LAYOUT_LAYOUTPOPUPWINDOWDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_redraw_strength_hint, LAYOUT_LAYOUTREDRAWSTRENGTHHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_artwork_empty, LAYOUT_LAYOUTSEARCHARTWORKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast, LAYOUT_LAYOUTTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_retouch_choose_image_activity, LAYOUT_MAGICRETOUCHCHOOSEIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_retouch_create_image_activity, LAYOUT_MAGICRETOUCHCREATEIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_retouch_draw_image_activity, LAYOUT_MAGICRETOUCHDRAWIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_retouch_draw_image_reset_dialog, LAYOUT_MAGICRETOUCHDRAWIMAGERESETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_room_feature_item, LAYOUT_MAGICROOMFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_room_fragment, LAYOUT_MAGICROOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_bottom_desc, LAYOUT_SHOPBOTTOMDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_bottom_purchase, LAYOUT_SHOPBOTTOMPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_bottom_watch_ad, LAYOUT_SHOPBOTTOMWATCHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_googs_item, LAYOUT_SHOPGOOGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_top_vip_ad_reward_layout, LAYOUT_SHOPTOPVIPADREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_top_vip_info_layout, LAYOUT_SHOPTOPVIPINFOLAYOUT);
    // toast_get_coins gets 187, the last entry, which fills the capacity of 187 given above
    // exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_get_coins, LAYOUT_TOASTGETCOINS);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts only the exact tag string
   * layout/<name>_0 of its own layout. Any other tag value, including a non-String object, makes
   * equals return false, and the case then throws IllegalArgumentException naming the layout and
   * the value received. An id outside 1 to 50 matches no case and the method returns null. Because
   * the method is public and static, a direct call with a null tag reaches the equals check and is
   * reported as Received: null, instead of the RuntimeException that getDataBinder throws first.
   */
  public static ViewDataBinding bindFirstLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this only for ids where (id - 1) / 50 == 0, that is 1 to 50, and each of
    // those has a case below. On that path the switch therefore always returns a binding or
    // throws.
    switch(localizedLayoutId) {
      // Local id 1, the first case. The literal is the receiver of equals, so a tag that is null
      // or not a String compares false and the case throws, rather than failing with
      // NullPointerException.
      case  LAYOUT_ACTIVITYARTWORKCREATING: {
        if ("layout/activity_artwork_creating_0".equals(tag)) {
          return new PlayerBindingImpl(view, component);
        }
        // The message puts the layout name before the received value. String concatenation prints
        // a null tag as the word null, so the message is always built, even for null.
        throw new IllegalArgumentException("The tag for activity_artwork_creating is invalid. Received: " + tag);
      }
      // Local id 2. The match is exact and case-sensitive. A tag such as
      // layout/activity_artwork_result_details_1 fails, and the message below ends with that
      // string.
      case  LAYOUT_ACTIVITYARTWORKRESULTDETAILS: {
        if ("layout/activity_artwork_result_details_0".equals(tag)) {
          return new ArtworkResultDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_artwork_result_details is invalid. Received: " + tag);
      }
      // Local ids 3 to 5 follow the common pattern: one accepted tag, a constructor taking the
      // view first and the component second, and an exception otherwise.
      case  LAYOUT_ACTIVITYARTWORKSEARCH: {
        if ("layout/activity_artwork_search_0".equals(tag)) {
          return new ArtworkSearchBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_artwork_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORDETAILS: {
        if ("layout/activity_author_details_0".equals(tag)) {
          return new AuthorDetailsActivityBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_author_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDEMAIL: {
        if ("layout/activity_bind_email_0".equals(tag)) {
          return new BindEmailBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
      }
      // Local id 6 is built in place rather than through a two-argument constructor. mapBindings
      // with a count of 1 and neither include nor id tables returns a one-slot array holding the
      // root, which is cast to FrameLayout. A root of any other view class throws
      // ClassCastException here.
      case  LAYOUT_ACTIVITYBRANCHSHOP: {
        if ("layout/activity_branch_shop_0".equals(tag)) {
          FrameLayoutBindingImpl binding = new FrameLayoutBindingImpl(component, view,
              (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
          // -1L has all 64 bits set, so every bit that the binding tests in this flag field reads
          // as set before the first evaluation.
          binding.dirtyFlags = -1L;
          // mapBindings found container through its binding tag. Clearing the tag gives the plain
          // tag back to app code. Because container is the only slot and therefore the root, the
          // layout/activity_branch_shop_0 string checked above is gone afterwards.
          binding.container.setTag(null);
          // Attaches this binding to the root view, so that later lookups from the view find this
          // binding object.
          binding.setRootTag(view);
          // invalidateAll marks every binding expression invalid and requests a rebind, so each
          // expression is evaluated once with the current variables.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_branch_shop is invalid. Received: " + tag);
      }
      // Local id 7. Here, as in most cases, the layout name and the binding class name differ.
      // When editing, locate the case by its tag string and constant, not by the class name.
      case  LAYOUT_ACTIVITYCHANGEPHOTO: {
        if ("layout/activity_change_photo_0".equals(tag)) {
          return new MagicRetouchBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_change_photo is invalid. Received: " + tag);
      }
      // Local id 8 repeats the single-slot build of id 6. It creates FrameLayoutBinding where id 6
      // creates FrameLayoutBindingImpl; the two are distinct classes, and both require a
      // FrameLayout root.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          FrameLayoutBinding binding = new FrameLayoutBinding(component, view,
              (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      // Local ids 9 and 10 are neighbouring christmas layouts but build different classes; keep
      // each case with its own constant when editing.
      case  LAYOUT_ACTIVITYCHRISTMASDETAILS: {
        if ("layout/activity_christmas_details_0".equals(tag)) {
          return new ChristmasDetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_christmas_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHRISTMASUPLOAD: {
        if ("layout/activity_christmas_upload_0".equals(tag)) {
          return new ChristmasUploadBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_christmas_upload is invalid. Received: " + tag);
      }
      // Local id 11. Like every case in this method, a mismatch never falls through to the next
      // case, because the block ends in a throw.
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new CropImageBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Local id 13, activity_guide. The binding class it builds is chosen only by this case, not
      // by any lookup table.
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ViewPagerContentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new InviteFriendsBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLARGEPICTURE: {
        if ("layout/activity_large_picture_0".equals(tag)) {
          return new ViewPagerBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_large_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINTYPE: {
        if ("layout/activity_login_type_0".equals(tag)) {
          return new LoginTypeBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_login_type is invalid. Received: " + tag);
      }
      // Local id 17. The layout name is spelled activity_magci_creating in the constant, the R
      // field and the tag literal alike, and all three must stay identical for the lookup to
      // succeed.
      case  LAYOUT_ACTIVITYMAGCICREATING: {
        if ("layout/activity_magci_creating_0".equals(tag)) {
          return new ProgressBannerBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_magci_creating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICDETAILS: {
        if ("layout/activity_magic_details_0".equals(tag)) {
          return new MagicDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_magic_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICSTYLECHANGE: {
        if ("layout/activity_magic_style_change_0".equals(tag)) {
          return new MagicStyleContentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_magic_style_change is invalid. Received: " + tag);
      }
      // Local id 20. A root tagged layout/activity_main_1 would produce "The tag for activity_main
      // is invalid. Received: layout/activity_main_1".
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ActivityNoticeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHEDWORK: {
        if ("layout/activity_published_work_0".equals(tag)) {
          return new PublishedWorkBinding4(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_published_work is invalid. Received: " + tag);
      }
      // Local ids 21 to 29 cover the remaining activity layouts. Each still needs its tag to end
      // in _0 to be accepted.
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new SignInBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKCENTER: {
        if ("layout/activity_task_center_0".equals(tag)) {
          return new TaskCenterBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTION: {
        if ("layout/activity_transaction_0".equals(tag)) {
          return new TransactionBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEEKLYTOP: {
        if ("layout/activity_weekly_top_0".equals(tag)) {
          return new WeeklyTopHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_weekly_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new PagViewBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKDETAIL: {
        if ("layout/activity_work_detail_0".equals(tag)) {
          return new WorkDetailBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_work_detail is invalid. Received: " + tag);
      }
      // Local id 30, the first non-activity layout in name order, branch_shop_top.
      case  LAYOUT_BRANCHSHOPTOP: {
        if ("layout/branch_shop_top_0".equals(tag)) {
          return new ImagePreviewBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for branch_shop_top is invalid. Received: " + tag);
      }
      case  LAYOUT_COINBALANCECOINHINTPOPUPWINDOW: {
        if ("layout/coin_balance_coin_hint_popup_window_0".equals(tag)) {
          return new TextContentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for coin_balance_coin_hint_popup_window is invalid. Received: " + tag);
      }
      // Local ids 31 and 32 come from the coin_balance layouts. Id 32 builds CoinBalanceBinding2,
      // while id 187 (toast_get_coins) builds CoinBalanceBinding, a separate class.
      case  LAYOUT_COINBALANCEDIALOG: {
        if ("layout/coin_balance_dialog_0".equals(tag)) {
          return new CoinBalanceBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for coin_balance_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGELIMIT: {
        if ("layout/dialog_age_limit_0".equals(tag)) {
          return new SubscribeTipBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_age_limit is invalid. Received: " + tag);
      }
      // Local id 34, dialog_alert. The dialog layouts from 33 to 50 all stay in this method
      // because (50 - 1) / 50 is still 0.
      case  LAYOUT_DIALOGALERT: {
        if ("layout/dialog_alert_0".equals(tag)) {
          return new TipDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGARTREPORT: {
        if ("layout/dialog_art_report_0".equals(tag)) {
          return new ReasonListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_art_report is invalid. Received: " + tag);
      }
      // Local id 36 builds StyleListBindingImpl, and id 69 in bindSecondLayouts builds
      // StyleListBinding. They are two classes, one per layout.
      case  LAYOUT_DIALOGARTSTYLE: {
        if ("layout/dialog_art_style_0".equals(tag)) {
          return new StyleListBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_art_style is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGARTWORKFAILED: {
        if ("layout/dialog_artwork_failed_0".equals(tag)) {
          return new RoomChoiceBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_artwork_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGARTWORKPUBLISH: {
        if ("layout/dialog_artwork_publish_0".equals(tag)) {
          return new ArtworkPublishBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_artwork_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGARTWORKUPLOADTIPS: {
        if ("layout/dialog_artwork_upload_tips_0".equals(tag)) {
          return new TitleSubtitleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_artwork_upload_tips is invalid. Received: " + tag);
      }
      // Local id 40 builds DialogSliderBinding, and id 59 builds SliderBindingImpl. The two
      // selector dialogs use distinct binding classes.
      case  LAYOUT_DIALOGCFGSCALESELECTOR: {
        if ("layout/dialog_cfg_scale_selector_0".equals(tag)) {
          return new DialogSliderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_cfg_scale_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHATMOREMENU: {
        if ("layout/dialog_chat_more_menu_0".equals(tag)) {
          return new ReportSheetBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_more_menu is invalid. Received: " + tag);
      }
      // Local id 42, dialog_check_in. Its class is unrelated by name to the check-in item layouts
      // 107 and 108, which build CheckInItemBindingImpl and CheckInItemBinding.
      case  LAYOUT_DIALOGCHECKIN: {
        if ("layout/dialog_check_in_0".equals(tag)) {
          return new CoinRuleDialogBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSEIMAGE: {
        if ("layout/dialog_choose_image_0".equals(tag)) {
          return new NavTitleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHRISTMASEVENT: {
        if ("layout/dialog_christmas_event_0".equals(tag)) {
          return new EventOverviewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_christmas_event is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMEBACKGIFT: {
        if ("layout/dialog_comeback_gift_0".equals(tag)) {
          return new ComebackGiftBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_comeback_gift is invalid. Received: " + tag);
      }
      // Local id 46. A wrong tag here throws, and nothing is caught inside this class, so the
      // exception reaches whoever asked for the binding.
      case  LAYOUT_DIALOGDELETEACCOUNT: {
        if ("layout/dialog_delete_account_0".equals(tag)) {
          return new ErrorDialogBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADARTWORK: {
        if ("layout/dialog_download_artwork_0".equals(tag)) {
          return new ArtworkActionsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_download_artwork is invalid. Received: " + tag);
      }
      // Local ids 48 and 49 build InputDialogBinding and InputDialogBinding2 respectively, one
      // class per layout.
      case  LAYOUT_DIALOGEDITNICKNAME: {
        if ("layout/dialog_edit_nickname_0".equals(tag)) {
          return new InputDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITPROMPT: {
        if ("layout/dialog_edit_prompt_0".equals(tag)) {
          return new InputDialogBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_prompt is invalid. Received: " + tag);
      }
      // Local id 50, the last case. Any larger id misses every case and reaches the null below.
      case  LAYOUT_DIALOGFORGETPWD: {
        if ("layout/dialog_forget_pwd_0".equals(tag)) {
          return new RegisterFormBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_forget_pwd is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, such as 0 or 51. getDataBinder never passes those,
    // but direct callers get null rather than an exception.
    return null;
  }

  /**
   * Same contract as bindFirstLayouts, for local ids 51 to 100. Six of its cases (71, 72, 73, 85,
   * 86 and 100) build their bindings in place from mapBindings instead of calling a two-argument
   * constructor.
   */
  public static ViewDataBinding bindSecondLayouts(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder sends an id here when (id - 1) / 50 == 1. For example, 51 gives 50 / 50 = 1
    // and 100 gives 99 / 50 = 1, while 101 gives 2 and goes elsewhere.
    switch(localizedLayoutId) {
      // Local id 51, the first case of this method.
      case  LAYOUT_DIALOGINVITECODESURE: {
        if ("layout/dialog_invite_code_sure_0".equals(tag)) {
          return new InviterHintBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_code_sure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAGICVIDEO: {
        if ("layout/dialog_magic_video_0".equals(tag)) {
          return new VideoPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_magic_video is invalid. Received: " + tag);
      }
      // Local id 53. The constant reads DIALOGMAGICWORKPUBLISH, matching the layout name
      // dialog_magicwork_publish without an underscore between magic and work.
      case  LAYOUT_DIALOGMAGICWORKPUBLISH: {
        if ("layout/dialog_magicwork_publish_0".equals(tag)) {
          return new MagicWorkPublishBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_magicwork_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROMPTTAG: {
        if ("layout/dialog_prompt_tag_0".equals(tag)) {
          return new TagInputBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_prompt_tag is invalid. Received: " + tag);
      }
      // Local id 55, dialog_purchase_success, and id 56, dialog_purchased_welcome, are adjacent
      // because purchase sorts before purchased.
      case  LAYOUT_DIALOGPURCHASESUCCESS: {
        if ("layout/dialog_purchase_success_0".equals(tag)) {
          return new CoinsBindEmailBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPURCHASEDWELCOME: {
        if ("layout/dialog_purchased_welcome_0".equals(tag)) {
          return new RecommendProductBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_purchased_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREVIEWORFEEDBACK: {
        if ("layout/dialog_review_or_feedback_0".equals(tag)) {
          return new ReviewDialogBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_review_or_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAMPLERMODELSELECTOR: {
        if ("layout/dialog_sampler_model_selector_0".equals(tag)) {
          return new ModelListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_sampler_model_selector is invalid. Received: " + tag);
      }
      // Local id 59 builds SliderBindingImpl, distinct from the DialogSliderBinding of id 40.
      case  LAYOUT_DIALOGSAMPLERSTEPSSELECTOR: {
        if ("layout/dialog_sampler_steps_selector_0".equals(tag)) {
          return new SliderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_sampler_steps_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTYLEFILTER: {
        if ("layout/dialog_style_filter_0".equals(tag)) {
          return new StyleFilterBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_style_filter is invalid. Received: " + tag);
      }
      // Local ids 61 and 62 are the two subscribe dialogs; each accepts only its own tag.
      case  LAYOUT_DIALOGSUBSCRIBE: {
        if ("layout/dialog_subscribe_0".equals(tag)) {
          return new SubscribeDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIBESUCCESS: {
        if ("layout/dialog_subscribe_success_0".equals(tag)) {
          return new SubscribeSuccessBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new VersionUpdateBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADCONFIRM: {
        if ("layout/dialog_upload_confirm_0".equals(tag)) {
          return new TitleDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_confirm is invalid. Received: " + tag);
      }
      // Local id 65 builds AlertDialogBinding, while id 34 (dialog_alert) builds TipDialogBinding.
      // The class names do not follow the layout names.
      case  LAYOUT_DIALOGVIPALERT: {
        if ("layout/dialog_vip_alert_0".equals(tag)) {
          return new AlertDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDAILYREWARD: {
        if ("layout/dialog_vip_daily_reward_0".equals(tag)) {
          return new CostCoinsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_daily_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWELCOME: {
        if ("layout/dialog_welcome_0".equals(tag)) {
          return new ProductPayBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWORKCOMMENTMENU: {
        if ("layout/dialog_work_comment_menu_0".equals(tag)) {
          return new CommentMenuBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_work_comment_menu is invalid. Received: " + tag);
      }
      // Local id 69 builds StyleListBinding, while id 36 builds StyleListBindingImpl.
      case  LAYOUT_DIALOGWORKSSTYLEFILTERSELECTOR: {
        if ("layout/dialog_works_style_filter_selector_0".equals(tag)) {
          return new StyleListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_works_style_filter_selector is invalid. Received: " + tag);
      }
      // Local id 70, fragment_account, opens the fragment layouts that run to 92.
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      // Local id 71, the first in-place build of this method. The steps after construction mirror
      // the single-slot case 6, but here there are two slots.
      case  LAYOUT_FRAGMENTALLARTWORKS: {
        if ("layout/fragment_all_artworks_0".equals(tag)) {
          // The count 2 covers the SwipeRefreshLayout root at index 0 and the RecyclerView at
          // index 1, both found by binding tag. These indices must match the layout or the casts
          // throw ClassCastException.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
          // The constructor receives the component, the root view and both typed views. Passing
          // bindings in any other order would hit the wrong casts.
          RefreshListBindingImpl binding = new RefreshListBindingImpl(component, view,
              (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
          // All 64 bits set, so every flag this binding checks is raised before its first pass.
          binding.dirtyFlags = -1L;
          // Only refreshLayout has its tag cleared.
          binding.refreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_all_artworks is invalid. Received: " + tag);
      }
      // Local id 72. It differs from 71 in passing WorksListBinding.sViewsWithIds and in the
      // binding class.
      case  LAYOUT_FRAGMENTANTHORARTWORK: {
        if ("layout/fragment_anthor_artwork_0".equals(tag)) {
          // The id table lets mapBindings also collect views that carry an android id listed there
          // but no binding tag, and store each at the index the table gives. With null instead,
          // such views would not be collected and their slots would stay null.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, WorksListBinding.sViewsWithIds);
          WorksListBinding binding = new WorksListBinding(component, view,
              (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.refreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_anthor_artwork is invalid. Received: " + tag);
      }
      // Local id 73 has the same two-slot shape as 71. In RefreshListBinding4 the flag field is
      // named mDirtyFlags rather than dirtyFlags.
      case  LAYOUT_FRAGMENTAPPROVEDARTWORK: {
        if ("layout/fragment_approved_artwork_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
          RefreshListBinding4 binding = new RefreshListBinding4(component, view,
              (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.refreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_approved_artwork is invalid. Received: " + tag);
      }
      // Local id 74, fragment_art_history, builds ArtHistoryBinding2. Id 95, item_art_history,
      // builds ArtHistoryBinding.
      case  LAYOUT_FRAGMENTARTHISTORY: {
        if ("layout/fragment_art_history_0".equals(tag)) {
          return new ArtHistoryBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_art_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTROOM: {
        if ("layout/fragment_art_room_0".equals(tag)) {
          return new ArtRoomBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_art_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAWARD: {
        if ("layout/fragment_award_0".equals(tag)) {
          return new ChristmasWorksBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_award is invalid. Received: " + tag);
      }
      // Local id 77, fragment_branch_shop. Id 6, activity_branch_shop, is built in place in
      // bindFirstLayouts instead.
      case  LAYOUT_FRAGMENTBRANCHSHOP: {
        if ("layout/fragment_branch_shop_0".equals(tag)) {
          return new ListActivityBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_branch_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATROOM: {
        if ("layout/fragment_chat_room_0".equals(tag)) {
          return new FragmentChatBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new ExploreBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERSECONDTAB: {
        if ("layout/fragment_discover_second_tab_0".equals(tag)) {
          return new TabPagerBinding2(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_second_tab is invalid. Received: " + tag);
      }
      // Local id 81 builds WorksListBindingImpl through a constructor, while id 72 builds
      // WorksListBinding in place. The two are separate classes.
      case  LAYOUT_FRAGMENTDISCOVERWORKSLIST: {
        if ("layout/fragment_discover_works_list_0".equals(tag)) {
          return new WorksListBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_works_list is invalid. Received: " + tag);
      }
      // Local ids 82 to 84 are the three guide fragments, each with its own binding class.
      case  LAYOUT_FRAGMENTGUIDEARTROOM: {
        if ("layout/fragment_guide_art_room_0".equals(tag)) {
          return new PrivacyDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_art_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEDISCOVER: {
        if ("layout/fragment_guide_discover_0".equals(tag)) {
          return new SplashPolicyBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDEMAGICROOM: {
        if ("layout/fragment_guide_magic_room_0".equals(tag)) {
          return new AnimatedIntroBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_magic_room is invalid. Received: " + tag);
      }
      // Local id 85 uses the two-slot build with no id table, like 71. The SwipeRefreshLayout must
      // sit at slot 0 and the RecyclerView at slot 1.
      case  LAYOUT_FRAGMENTLIKEHISTORY: {
        if ("layout/fragment_like_history_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
          LikeHistoryBindingImpl binding = new LikeHistoryBindingImpl(component, view,
              (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
          binding.dirtyFlags = -1L;
          // As the only tag cleared, refreshLayout loses its plain tag; RecyclerView keeps
          // whatever tag it had.
          binding.refreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_like_history is invalid. Received: " + tag);
      }
      // Local id 86 repeats the two-slot build for HistoryListBinding, whose flag field is
      // mDirtyFlags.
      case  LAYOUT_FRAGMENTMAGICHISTORY: {
        if ("layout/fragment_magic_history_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
          HistoryListBinding binding = new HistoryListBinding(component, view,
              (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.refreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_magic_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAGICSTYLECHANGE: {
        if ("layout/fragment_magic_style_change_0".equals(tag)) {
          return new MagicStyleHeaderBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_magic_style_change is invalid. Received: " + tag);
      }
      // Local id 88, fragment_my_artworks. It is built through a constructor, unlike the
      // neighbouring artwork lists 71 to 73.
      case  LAYOUT_FRAGMENTMYARTWORKS: {
        if ("layout/fragment_my_artworks_0".equals(tag)) {
          return new WorksCardBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_my_artworks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new RecyclerContentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOP: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new ShopBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMISSIONSTAGE: {
        if ("layout/fragment_submission_stage_0".equals(tag)) {
          return new FragmentCompetitionBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_submission_stage is invalid. Received: " + tag);
      }
      // Local id 92, fragment_voting_stage, the last fragment layout. Id 91, its submission-stage
      // neighbour, builds a different class.
      case  LAYOUT_FRAGMENTVOTINGSTAGE: {
        if ("layout/fragment_voting_stage_0".equals(tag)) {
          return new TabsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_voting_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEFRIENDSRULEDIALOG: {
        if ("layout/invite_friends_rule_dialog_0".equals(tag)) {
          return new RewardRuleBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for invite_friends_rule_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEFRIENDSRULEREWARDITEM: {
        if ("layout/invite_friends_rule_reward_item_0".equals(tag)) {
          return new InviteRewardBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for invite_friends_rule_reward_item is invalid. Received: " + tag);
      }
      // Local id 95, item_art_history, opens the item_ layouts that continue into getDataBinder's
      // own groups.
      case  LAYOUT_ITEMARTHISTORY: {
        if ("layout/item_art_history_0".equals(tag)) {
          return new ArtHistoryBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_art_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTREPORTREASON: {
        if ("layout/item_art_report_reason_0".equals(tag)) {
          return new CheckableTextBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_art_report_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTWORKIMGLIST: {
        if ("layout/item_artwork_img_list_0".equals(tag)) {
          return new ResultProgressBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_artwork_img_list is invalid. Received: " + tag);
      }
      // Local id 98 builds CheckableBindingImpl, and id 138 builds CheckableItemBindingImpl. The
      // two thumb-list layouts use distinct classes.
      case  LAYOUT_ITEMARTWORKIMGTHUMBLIST: {
        if ("layout/item_artwork_img_thumb_list_0".equals(tag)) {
          return new CheckableBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for item_artwork_img_thumb_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTWORKITEMDETAIL: {
        if ("layout/item_artwork_item_detail_0".equals(tag)) {
          return new ItemArtworkItemDetailBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_artwork_item_detail is invalid. Received: " + tag);
      }
      // Local id 100, the last case here and the only one in this method with three slots.
      case  LAYOUT_ITEMCHARACTER: {
        if ("layout/item_character_0".equals(tag)) {
          // The three slots are typed by the casts below: a MaterialCardView at 0, a
          // MaterialTextView at 1 and a CheckableImageView at 2. LoraItemBinding2.sViewsWithIds
          // lets id-only views fill their slots too.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LoraItemBinding2.sViewsWithIds);
          // The arguments follow the constructor's parameter order, which is why index 2 is passed
          // before index 1. Reordering the casts without changing the constructor would throw
          // ClassCastException or pass the wrong view.
          LoraItemBinding2 binding = new LoraItemBinding2(component, view,
              (MaterialCardView) bindings[0], (CheckableImageView) bindings[2], (MaterialTextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          // Only cardView and name have their tags cleared. The image at index 2 is left
          // untouched.
          binding.cardView.setTag(null);
          binding.name.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_character is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100. getDataBinder never sends those here.
    return null;
  }

  /**
   * Lists the mappers of other modules, so the data binding runtime can also resolve layouts and
   * BR ids that this class doesn't know. A null from getDataBinder here leaves the layout to them.
   * A new list with new mapper instances is built on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The common and framework mappers are referenced by fully qualified name because they share
    // this class's simple name, DataBinderMapperImpl.
    result.add(new com.pelnoren.bkfire.club.common.DataBinderMapperImpl());
    result.add(new com.pelnoren.bkfire.club.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * The main entry point. It converts layoutId to a local id, requires a tag on view, and picks a
   * builder by (localId - 1) / 50. For example, activity_main gives 20, and 19 / 50 = 0 sends it
   * to bindFirstLayouts; item_works gives 151, and 150 / 50 = 3 sends it to the inline group-3
   * switch. Unknown layouts return null without reading the view's tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layoutId, such as a layout that only
    // another mapper in collectDependencies knows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 test filters out that 0. No negative value is ever put, so it behaves like != 0
    // here.
    if(localizedLayoutId > 0) {
      // The root's plain tag is the layout/<name>_0 string that the cases below compare against.
      final Object tag = view.getTag();
      // A null tag is reported here with RuntimeException, before any case can report
      // IllegalArgumentException, so a missing tag and a wrong tag produce different exceptions.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the ids in fifties: 1–50 give 0, 51–100 give 1, 101–150 give 2 and
      // 151–187 give 3. Subtracting 1 first is what keeps 50 in group 0 and 100 in group 1;
      // dividing 50 directly would give 1.
      switch((localizedLayoutId-1)/50) {
        case 0:
          return bindFirstLayouts(component, view, localizedLayoutId, tag);
        case 1:
          return bindSecondLayouts(component, view, localizedLayoutId, tag);
        // Group 2 (ids 101 to 150) is resolved here with the same tag rule as the helper methods:
        // exact literal, or IllegalArgumentException.
        case 2: {
          // Every id from 101 to 150 has a case below. The break after this switch is therefore
          // reached only for ids outside that range, which this group never receives.
          switch(localizedLayoutId) {
            // Local id 101: (101 - 1) / 50 = 2 lands here as the first case of the group.
            case  LAYOUT_ITEMCHATBOTSINK: {
              if ("layout/item_chat_bot_sink_0".equals(tag)) {
                return new LogoCheckBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_bot_sink is invalid. Received: " + tag);
            }
            // Local ids 102 to 104 are the chat message layouts. Each throws with its own layout
            // name in the message.
            case  LAYOUT_ITEMCHATMESSAGE: {
              if ("layout/item_chat_message_0".equals(tag)) {
                return new ChatAnswerItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATMESSAGEBOTGREET: {
              if ("layout/item_chat_message_bot_greet_0".equals(tag)) {
                return new ChatRecordBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_message_bot_greet is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATMESSAGEDATE: {
              if ("layout/item_chat_message_date_0".equals(tag)) {
                return new TitleTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_message_date is invalid. Received: " + tag);
            }
            // Local ids 105 and 106 are item_chat_suggestion and item_chat_suggestion_tab. Id 160,
            // layout_chat_suggestion, is a third, separate layout in group 3.
            case  LAYOUT_ITEMCHATSUGGESTION: {
              if ("layout/item_chat_suggestion_0".equals(tag)) {
                return new TitleBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_suggestion is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATSUGGESTIONTAB: {
              if ("layout/item_chat_suggestion_tab_0".equals(tag)) {
                return new SuggestionItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_chat_suggestion_tab is invalid. Received: " + tag);
            }
            // Local ids 107 and 108 share a prefix but build different classes:
            // CheckInItemBindingImpl for the normal layout and CheckInItemBinding for the pag one.
            case  LAYOUT_ITEMCHECKINNORMAL: {
              if ("layout/item_check_in_normal_0".equals(tag)) {
                return new CheckInItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_check_in_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHECKINPAG: {
              if ("layout/item_check_in_pag_0".equals(tag)) {
                return new CheckInItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_check_in_pag is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHOOSEIMAGE: {
              if ("layout/item_choose_image_0".equals(tag)) {
                return new PictureItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_choose_image is invalid. Received: " + tag);
            }
            // Local ids 110 to 112 are the christmas item layouts. Upload and uploaded sort apart
            // only by their final letter, so ids 110 and 111 must not be swapped.
            case  LAYOUT_ITEMCHRISTMASUPLOAD: {
              if ("layout/item_christmas_upload_0".equals(tag)) {
                return new PublishedWorkBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_christmas_upload is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHRISTMASUPLOADED: {
              if ("layout/item_christmas_uploaded_0".equals(tag)) {
                return new ChristmasWorkBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_christmas_uploaded is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHRISTMASWORKS: {
              if ("layout/item_christmas_works_0".equals(tag)) {
                return new ChristmasWorksItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_christmas_works is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOMMONDATE: {
              if ("layout/item_common_date_0".equals(tag)) {
                return new TextItemBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_common_date is invalid. Received: " + tag);
            }
            // Local id 114 builds RatioItemBinding, and id 118 builds CheckableRatioBinding. The
            // two aspect-ratio items use different classes.
            case  LAYOUT_ITEMCROPASPECTRATIO: {
              if ("layout/item_crop_aspect_ratio_0".equals(tag)) {
                return new RatioItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_crop_aspect_ratio is invalid. Received: " + tag);
            }
            // Local ids 115 to 117 are the discover items. Id 116 (second tab) builds
            // DiscoverTabFilterBinding and id 117 builds DiscoverTabBinding.
            case  LAYOUT_ITEMDISCOVERBANNER: {
              if ("layout/item_discover_banner_0".equals(tag)) {
                return new DiscoverBannerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_discover_banner is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDISCOVERSECONDTAB: {
              if ("layout/item_discover_second_tab_0".equals(tag)) {
                return new DiscoverTabFilterBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_discover_second_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDISCOVERTAB: {
              if ("layout/item_discover_tab_0".equals(tag)) {
                return new DiscoverTabBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_discover_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIMAGEASPECTRATIO: {
              if ("layout/item_image_aspect_ratio_0".equals(tag)) {
                return new CheckableRatioBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_image_aspect_ratio is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIMAGESTYLE: {
              if ("layout/item_image_style_0".equals(tag)) {
                return new ArtImageStyleItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_image_style is invalid. Received: " + tag);
            }
            // Local ids 120 and 121 are the invite record layouts. The plain one builds
            // InviteRecordBindingImpl and the _last one builds InviteRecordBinding2.
            case  LAYOUT_ITEMINVITERECORD: {
              if ("layout/item_invite_record_0".equals(tag)) {
                return new InviteRecordBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_invite_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMINVITERECORDLAST: {
              if ("layout/item_invite_record_last_0".equals(tag)) {
                return new InviteRecordBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_invite_record_last is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLARGEPICTURE: {
              if ("layout/item_large_picture_0".equals(tag)) {
                return new PhotoViewBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_large_picture is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAGICHISTORY: {
              if ("layout/item_magic_history_0".equals(tag)) {
                return new MagicHistoryBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_magic_history is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMAGICSTYLE: {
              if ("layout/item_magic_style_0".equals(tag)) {
                return new MagicStyleItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_magic_style is invalid. Received: " + tag);
            }
            // Local id 125, item_magic_works_display_list.
            case  LAYOUT_ITEMMAGICWORKSDISPLAYLIST: {
              if ("layout/item_magic_works_display_list_0".equals(tag)) {
                return new ImageUrlItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_magic_works_display_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMNEWBIEGUIDE: {
              if ("layout/item_newbie_guide_0".equals(tag)) {
                return new ThemeColorItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_newbie_guide is invalid. Received: " + tag);
            }
            // Local ids 127 and 128 build NotificationItemBinding for the graphic layout and
            // NotificationItemBindingImpl for the text layout.
            case  LAYOUT_ITEMNOTIFICATIONGRAPHIC: {
              if ("layout/item_notification_graphic_0".equals(tag)) {
                return new NotificationItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_notification_graphic is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMNOTIFICATIONTEXT: {
              if ("layout/item_notification_text_0".equals(tag)) {
                return new NotificationItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_notification_text is invalid. Received: " + tag);
            }
            // Local id 129 builds ProductItemBinding6. Ids 139 and 184 build ProductItemBinding3
            // and ProductItemBinding2, one class per layout.
            case  LAYOUT_ITEMPRODUCT: {
              if ("layout/item_product_0".equals(tag)) {
                return new ProductItemBinding6(view, component);
              }
              throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
            }
            // Local ids 130 to 132 are the prompt tag items, each with its own numbered binding
            // class.
            case  LAYOUT_ITEMPROMPTTAG: {
              if ("layout/item_prompt_tag_0".equals(tag)) {
                return new PromptTagBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_prompt_tag is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROMPTTAGCLASSIFY: {
              if ("layout/item_prompt_tag_classify_0".equals(tag)) {
                return new PromptTagBinding4(view, component);
              }
              throw new IllegalArgumentException("The tag for item_prompt_tag_classify is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROMPTTAGSFLOW: {
              if ("layout/item_prompt_tags_flow_0".equals(tag)) {
                return new PromptTagBinding6(view, component);
              }
              throw new IllegalArgumentException("The tag for item_prompt_tags_flow is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPUBLISHEDWORK: {
              if ("layout/item_published_work_0".equals(tag)) {
                return new PublishedWorkItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_published_work is invalid. Received: " + tag);
            }
            // Local id 134 builds CheckedTextBinding. Id 162 in group 3 builds
            // CheckedTextBinding2.
            case  LAYOUT_ITEMSAMPLERMODEL: {
              if ("layout/item_sampler_model_0".equals(tag)) {
                return new CheckedTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_sampler_model is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSEARCHHISTORY: {
              if ("layout/item_search_history_0".equals(tag)) {
                return new DeletableTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSEARCHSTYLEFILTER: {
              if ("layout/item_search_style_filter_0".equals(tag)) {
                return new ArtStyleItemBinding3(view, component);
              }
              throw new IllegalArgumentException("The tag for item_search_style_filter is invalid. Received: " + tag);
            }
            // Local ids 137 and 138 are the service image lists.
            case  LAYOUT_ITEMSERVICEIMGLIST: {
              if ("layout/item_service_img_list_0".equals(tag)) {
                return new ServiceImageLoadItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_service_img_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSERVICEIMGTHUMBLIST: {
              if ("layout/item_service_img_thumb_list_0".equals(tag)) {
                return new CheckableItemBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for item_service_img_thumb_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSHOPPRODUCTACTIVITY: {
              if ("layout/item_shop_product_activity_0".equals(tag)) {
                return new ProductItemBinding3(view, component);
              }
              throw new IllegalArgumentException("The tag for item_shop_product_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSHOPPRODUCTNORMALGRID: {
              if ("layout/item_shop_product_normal_grid_0".equals(tag)) {
                return new ProductCoinBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_shop_product_normal_grid is invalid. Received: " + tag);
            }
            // Local ids 141 to 145 are list items for the task center, transactions and weekly top
            // pages.
            case  LAYOUT_ITEMTASKCENTERLIST: {
              if ("layout/item_task_center_list_0".equals(tag)) {
                return new TaskItemBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_task_center_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTRANSACTIONLIST: {
              if ("layout/item_transaction_list_0".equals(tag)) {
                return new TransactionItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_transaction_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWEEKLYTOPREWARD: {
              if ("layout/item_weekly_top_reward_0".equals(tag)) {
                return new RewardInfoBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_weekly_top_reward is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWEEKLYTOPRULE: {
              if ("layout/item_weekly_top_rule_0".equals(tag)) {
                return new SimpleTextBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_weekly_top_rule is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWEEKLYTOPUSER: {
              if ("layout/item_weekly_top_user_0".equals(tag)) {
                return new WeeklyTopBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_weekly_top_user is invalid. Received: " + tag);
            }
            // Local ids 146 to 149 are the work comment items: child, more replies, parent and
            // seconed. They sort in that order by the word after comment_.
            case  LAYOUT_ITEMWORKCOMMENTCHILD: {
              if ("layout/item_work_comment_child_0".equals(tag)) {
                return new CommentItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_work_comment_child is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWORKCOMMENTMOREREPLIES: {
              if ("layout/item_work_comment_more_replies_0".equals(tag)) {
                return new LoadingBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_work_comment_more_replies is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWORKCOMMENTPARENT: {
              if ("layout/item_work_comment_parent_0".equals(tag)) {
                return new WorkCommentBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_work_comment_parent is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMWORKCOMMENTSECONED: {
              if ("layout/item_work_comment_seconed_0".equals(tag)) {
                return new RootLayoutBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for item_work_comment_seconed is invalid. Received: " + tag);
            }
            // Local id 150, the last of this group. The next id, 151, divides to 3 and is found in
            // the next switch.
            case  LAYOUT_ITEMWORKDETAILHEADER: {
              if ("layout/item_work_detail_header_0".equals(tag)) {
                return new WorkDetailBinding4(view, component);
              }
              throw new IllegalArgumentException("The tag for item_work_detail_header is invalid. Received: " + tag);
            }
          }
          // Reached only if the inner switch has no case for the id. The break leaves the outer
          // switch, so the method ends at the null below instead of running case 3.
          break;
        }
        // Group 3 holds ids 151 to 187, 37 cases in all. (187 - 1) / 50 = 3 is the highest group
        // the formula can yield.
        case 3: {
          switch(localizedLayoutId) {
            // Local id 151: (151 - 1) / 50 = 3 makes this the first case of the group.
            case  LAYOUT_ITEMWORKS: {
              if ("layout/item_works_0".equals(tag)) {
                return new ArtworkCardBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for item_works is invalid. Received: " + tag);
            }
            // Local id 152 builds HighLightMaskBinding, and id 155 builds
            // HighlightMaskBindingImpl. The names differ in one capital letter and name two
            // separate classes.
            case  LAYOUT_LAYOUTACCOUNTNEWBIECHAT: {
              if ("layout/layout_account_newbie_chat_0".equals(tag)) {
                return new HighLightMaskBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_account_newbie_chat is invalid. Received: " + tag);
            }
            // Local id 153, the only in-place build in this group that maps a single slot. Its
            // root must be a ConstraintLayout.
            case  LAYOUT_LAYOUTARTHISTORYEMPTY: {
              if ("layout/layout_art_history_empty_0".equals(tag)) {
                // One slot and no id list, so the ConstraintLayout root at index 0 is the only
                // view collected. It becomes rootEmpty.
                ConstraintLayout layout = (ConstraintLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                SimpleStateBinding binding = new SimpleStateBinding(component, view, layout);
                binding.mDirtyFlags = -1L;
                // rootEmpty is the root, so clearing its tag also removes the
                // layout/layout_art_history_empty_0 string checked just above.
                binding.rootEmpty.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_art_history_empty is invalid. Received: " + tag);
            }
            // Local ids 154 to 159 are the art newbie layouts. Each builds a different class,
            // chosen by this switch alone.
            case  LAYOUT_LAYOUTARTNEWBIECHARACTER: {
              if ("layout/layout_art_newbie_character_0".equals(tag)) {
                return new CharacterItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_character is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTARTNEWBIECREATE: {
              if ("layout/layout_art_newbie_create_0".equals(tag)) {
                return new HighlightMaskBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_create is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTARTNEWBIEEXPLORE: {
              if ("layout/layout_art_newbie_explore_0".equals(tag)) {
                return new ExploreFragmentBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_explore is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTARTNEWBIEINPUT: {
              if ("layout/layout_art_newbie_input_0".equals(tag)) {
                return new PromptTitleBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_input is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTARTNEWBIERATIO: {
              if ("layout/layout_art_newbie_ratio_0".equals(tag)) {
                return new GuideOverlayBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_ratio is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTARTNEWBIESTYLE: {
              if ("layout/layout_art_newbie_style_0".equals(tag)) {
                return new ArtStyleItemBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_art_newbie_style is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATSUGGESTION: {
              if ("layout/layout_chat_suggestion_0".equals(tag)) {
                return new ChatTabBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_chat_suggestion is invalid. Received: " + tag);
            }
            // Local ids 161 and 162 are the two download artwork tabs; frame sorts before
            // original.
            case  LAYOUT_LAYOUTDOWNLOADARTWORKTABFRAME: {
              if ("layout/layout_download_artwork_tab_frame_0".equals(tag)) {
                return new OptionBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_download_artwork_tab_frame is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDOWNLOADARTWORKTABORIGINAL: {
              if ("layout/layout_download_artwork_tab_original_0".equals(tag)) {
                return new CheckedTextBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_download_artwork_tab_original is invalid. Received: " + tag);
            }
            // Local id 163 is built in place from two mapped slots, with
            // GiftAnimBinding.sViewsWithIds supplying id-only views.
            case  LAYOUT_LAYOUTGIFTTIPS: {
              if ("layout/layout_gift_tips_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, GiftAnimBinding.sViewsWithIds);
                // Slot 0 must be a LinearLayout; it becomes container.
                GiftAnimBinding binding = new GiftAnimBinding(component, view, (LinearLayout) bindings[0]);
                binding.dirtyFlags = -1L;
                // container is the view whose binding tag is cleared.
                binding.container.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_gift_tips is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTINVITEFRIENDSTOP: {
              if ("layout/layout_invite_friends_top_0".equals(tag)) {
                return new InviteFriendsBinding4(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_invite_friends_top is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAGICSTYLECHANGEHEADER: {
              if ("layout/layout_magic_style_change_header_0".equals(tag)) {
                return new MagicStyleChangeBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_magic_style_change_header is invalid. Received: " + tag);
            }
            // Local ids 166 to 169 are the main-screen layouts, from the common toolbar to the
            // shop discounts menu.
            case  LAYOUT_LAYOUTMAINCOMMONTOOLBAR: {
              if ("layout/layout_main_common_toolbar_0".equals(tag)) {
                return new UserHeaderBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_main_common_toolbar is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAINLIMITEDTIMEBOX: {
              if ("layout/layout_main_limited_time_box_0".equals(tag)) {
                return new PagCountdownBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_main_limited_time_box is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAINMENUACCOUNTTASKDOT: {
              if ("layout/layout_main_menu_account_task_dot_0".equals(tag)) {
                return new FrameBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_main_menu_account_task_dot is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAINMENUSHOPDISCOUNTS: {
              if ("layout/layout_main_menu_shop_discounts_0".equals(tag)) {
                return new AnimContainerBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_main_menu_shop_discounts is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTNEWBIEMAGICDETAILVIDEO: {
              if ("layout/layout_newbie_magic_detail_video_0".equals(tag)) {
                return new PagMaskBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_newbie_magic_detail_video is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPOPUPWINDOWDESC: {
              if ("layout/layout_popup_window_desc_0".equals(tag)) {
                return new NavScrollBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_popup_window_desc is invalid. Received: " + tag);
            }
            // Local id 172 is built in place from three mapped slots, with
            // NavHintBinding.sViewsWithIds adding id-only views.
            case  LAYOUT_LAYOUTREDRAWSTRENGTHHINT: {
              if ("layout/layout_redraw_strength_hint_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, NavHintBinding.sViewsWithIds);
                // The constructor takes slot 2 as a ShapeableImageView and then slot 0 as a
                // ConstraintLayout, in that order. Swapping them would fail the casts.
                NavHintBinding binding = new NavHintBinding(component, view,
                    (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[0]);
                binding.mDirtyFlags = -1L;
                // root is the ConstraintLayout from slot 0, and it is the only view whose tag is
                // cleared.
                binding.root.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_redraw_strength_hint is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSEARCHARTWORKEMPTY: {
              if ("layout/layout_search_artwork_empty_0".equals(tag)) {
                return new GoButtonBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_search_artwork_empty is invalid. Received: " + tag);
            }
            // Local id 174, layout_toast. Id 187, toast_get_coins, is a separate layout that
            // builds CoinBalanceBinding.
            case  LAYOUT_LAYOUTTOAST: {
              if ("layout/layout_toast_0".equals(tag)) {
                return new MessageBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for layout_toast is invalid. Received: " + tag);
            }
            // Local ids 175 to 178 are the magic retouch layouts. Id 178, the reset dialog, builds
            // DialogConfirmBindingImpl.
            case  LAYOUT_MAGICRETOUCHCHOOSEIMAGEACTIVITY: {
              if ("layout/magic_retouch_choose_image_activity_0".equals(tag)) {
                return new MagicRetouchChooseImageActivityBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_retouch_choose_image_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MAGICRETOUCHCREATEIMAGEACTIVITY: {
              if ("layout/magic_retouch_create_image_activity_0".equals(tag)) {
                return new MagicRetouchCreateBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_retouch_create_image_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MAGICRETOUCHDRAWIMAGEACTIVITY: {
              if ("layout/magic_retouch_draw_image_activity_0".equals(tag)) {
                return new MagicRetouchDrawBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_retouch_draw_image_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MAGICRETOUCHDRAWIMAGERESETDIALOG: {
              if ("layout/magic_retouch_draw_image_reset_dialog_0".equals(tag)) {
                return new DialogConfirmBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_retouch_draw_image_reset_dialog is invalid. Received: " + tag);
            }
            // Local ids 179 and 180 are the magic room feature item and fragment.
            case  LAYOUT_MAGICROOMFEATUREITEM: {
              if ("layout/magic_room_feature_item_0".equals(tag)) {
                return new PagPlayBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_room_feature_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MAGICROOMFRAGMENT: {
              if ("layout/magic_room_fragment_0".equals(tag)) {
                return new RoomFeaturesBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for magic_room_fragment is invalid. Received: " + tag);
            }
            // Local ids 181 to 186 are the shop layouts. Their order is set by name: bottom_desc,
            // bottom_purchase, bottom_watch_ad, googs_item, then the two top_vip layouts.
            case  LAYOUT_SHOPBOTTOMDESC: {
              if ("layout/shop_bottom_desc_0".equals(tag)) {
                return new ShopTipsBindingImpl(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_bottom_desc is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPBOTTOMPURCHASE: {
              if ("layout/shop_bottom_purchase_0".equals(tag)) {
                return new CoinHintBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_bottom_purchase is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPBOTTOMWATCHAD: {
              if ("layout/shop_bottom_watch_ad_0".equals(tag)) {
                return new ShopAdGiftItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_bottom_watch_ad is invalid. Received: " + tag);
            }
            // Local id 184. The spelling shop_googs_item must match in the constant, the R field
            // and the tag.
            case  LAYOUT_SHOPGOOGSITEM: {
              if ("layout/shop_googs_item_0".equals(tag)) {
                return new ProductItemBinding2(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_googs_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPTOPVIPADREWARDLAYOUT: {
              if ("layout/shop_top_vip_ad_reward_layout_0".equals(tag)) {
                return new VipGiftItemBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_top_vip_ad_reward_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPTOPVIPINFOLAYOUT: {
              if ("layout/shop_top_vip_info_layout_0".equals(tag)) {
                return new ShopVipStatusBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for shop_top_vip_info_layout is invalid. Received: " + tag);
            }
            // Local id 187, the last case in the class.
            case  LAYOUT_TOASTGETCOINS: {
              if ("layout/toast_get_coins_0".equals(tag)) {
                return new CoinBalanceBinding(view, component);
              }
              throw new IllegalArgumentException("The tag for toast_get_coins is invalid. Received: " + tag);
            }
          }
          // As in group 2, this is reached only for an id without a case, and it ends in the null
          // below.
          break;
        }
      }
    }
    // Returned for a layoutId that is missing from INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is
    // never read in that case, so an untagged view of an unknown layout does not throw.
    return null;
  }

  /**
   * Form that receives several root views. A null or empty array returns null before any lookup.
   * For a known layout it requires a tag on views[0] and throws RuntimeException without one. No
   * branch here constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-id lookup as the single-view form; 0 again means the layout is
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; later entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to its R.layout id. A null tag, or a string with no
   * entry such as layout/activity_main_1, gives 0. Android never assigns 0 to a resource.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and get returns null for a missing key. The ternary turns that
    // null into 0 before unboxing, which avoids the NullPointerException that unboxing null would
    // throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR variable id into its name through InnerBrLookup. Ids 0 to 113 are present. Any
   * other id, such as 114 or -1, makes SparseArray.get return null, which is passed back
   * unchanged.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Name table for the 114 binding variable ids this mapper knows. The names are put in ascending
   * string order and numbered from 0 without gaps, so each name's id equals its rank in that
   * order.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 114 matches the puts for 0 to 113 exactly, so the arrays never grow.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(114);

    static {
      // _all takes id 0. The underscore sorts before every lowercase letter, which is why it comes
      // first and every other name starts at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountStore");
      sKeys.put(2, "advancedFeatureConfigState");
      sKeys.put(3, "animEnd");
      sKeys.put(4, "artHistory");
      sKeys.put(5, "artwork");
      sKeys.put(6, "artworkInfo");
      sKeys.put(7, "authorInfo");
      sKeys.put(8, "balance");
      sKeys.put(9, "banner");
      sKeys.put(10, "batchProductionState");
      sKeys.put(11, "bindEmailVisible");
      sKeys.put(12, "bottomLabel");
      sKeys.put(13, "character");
      // chatMsgModel (14) precedes chatSink (15) and chatState (16) because M sorts before S, and
      // S sorts before lowercase letters.
      sKeys.put(14, "chatMsgModel");
      sKeys.put(15, "chatSink");
      sKeys.put(16, "chatState");
      sKeys.put(17, "checked");
      sKeys.put(18, "chooseImage");
      sKeys.put(19, "clickHandler");
      sKeys.put(20, "code");
      sKeys.put(21, "coin");
      sKeys.put(22, "coinNumber");
      sKeys.put(23, "coinOffset");
      sKeys.put(24, "coins");
      sKeys.put(25, "content");
      sKeys.put(26, "contentPadding");
      sKeys.put(27, "countdown");
      sKeys.put(28, "countdownVisibility");
      sKeys.put(29, "dateModel");
      sKeys.put(30, "defaultValue");
      sKeys.put(31, "downloadCoin");
      sKeys.put(32, "email");
      sKeys.put(33, "emailAddress");
      sKeys.put(34, "enableDiscount");
      sKeys.put(35, "firstArtworkInfo");
      sKeys.put(36, "firstNumber");
      sKeys.put(37, "free");
      sKeys.put(38, "generateCoin");
      sKeys.put(39, "generateUiState");
      sKeys.put(40, "gift");
      sKeys.put(41, "guideState");
      sKeys.put(42, "hadDrawContent");
      sKeys.put(43, "history");
      sKeys.put(44, "imageRatio");
      sKeys.put(45, "imageStyle");
      sKeys.put(46, "imageStyleModel");
      sKeys.put(47, "img");
      sKeys.put(48, "inputCode");
      sKeys.put(49, "inputComment");
      sKeys.put(50, "inputContent");
      sKeys.put(51, "inputEnable");
      sKeys.put(52, "inputLimit");
      sKeys.put(53, "inputPrompt");
      sKeys.put(54, "isMyOwnArtWork");
      sKeys.put(55, "isNewbie");
      // Uppercase letters sort before lowercase ones in this order, so isMyOwnArtWork (M) comes
      // before isNewbie (N) and isPlaying (P).
      sKeys.put(56, "isPlaying");
      sKeys.put(57, "like");
      sKeys.put(58, "likeNumber");
      sKeys.put(59, "listSelectedStyleNumber");
      sKeys.put(60, "listener");
      sKeys.put(61, "model");
      sKeys.put(62, "myInviteCode");
      sKeys.put(63, "order");
      sKeys.put(64, "paintChecked");
      sKeys.put(65, "password");
      sKeys.put(66, "playIndex");
      sKeys.put(67, "productInfo");
      sKeys.put(68, "productModel");
      sKeys.put(69, "prompt");
      sKeys.put(70, "promptContent");
      // pwd (71) follows promptContent (70) because r sorts before w at the second letter.
      sKeys.put(71, "pwd");
      sKeys.put(72, "pwdAgain");
      sKeys.put(73, "pwdAgainEyesOpened");
      sKeys.put(74, "pwdEyesOpened");
      sKeys.put(75, "reason");
      sKeys.put(76, "recommend");
      sKeys.put(77, "recommendProduct");
      sKeys.put(78, "record");
      sKeys.put(79, "resultSelectedStyleNumber");
      sKeys.put(80, "reward");
      sKeys.put(81, "rule");
      sKeys.put(82, "searchContent");
      sKeys.put(83, "secondArtworkInfo");
      sKeys.put(84, "selected");
      sKeys.put(85, "selectedNotice");
      sKeys.put(86, "selectedNumber");
      sKeys.put(87, "selectedRealistic");
      // sencondNumber (88) follows selectedRealistic (87) because l sorts before n at the third
      // letter. The name is used as it is spelled.
      sKeys.put(88, "sencondNumber");
      sKeys.put(89, "showDeleteComment");
      sKeys.put(90, "showHint");
      sKeys.put(91, "showScrollToTop");
      sKeys.put(92, "showWatermark");
      sKeys.put(93, "sinkModel");
      sKeys.put(94, "softHeight");
      sKeys.put(95, "styleFilterVO");
      sKeys.put(96, "subscribeInfo");
      sKeys.put(97, "surface");
      sKeys.put(98, "tab");
      sKeys.put(99, "tabIndex");
      sKeys.put(100, "taskDetail");
      sKeys.put(101, "thirdArtworkInfo");
      sKeys.put(102, "thirdNumber");
      sKeys.put(103, "toolbarAlpha");
      sKeys.put(104, "topLabel");
      sKeys.put(105, "uiModel");
      sKeys.put(106, "uiState");
      sKeys.put(107, "url");
      sKeys.put(108, "userInfo");
      sKeys.put(109, "verifyCode");
      sKeys.put(110, "version");
      sKeys.put(111, "windowSurface");
      sKeys.put(112, "work");
      // works (113) is the highest id. It follows work because a shorter prefix sorts first.
      sKeys.put(113, "works");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys are the same layout/<name>_0 strings the
   * binding cases compare against, so a tag that a case accepts also resolves here to the matching
   * R.layout id.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, HashMap rounds 187 up to 256 buckets and resizes only
     * past 192 entries, so the 187 entries below fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(187);

    static {
      // Each call passes two layout ids, each followed by its tag, with the map placed between the
      // first id and its tag. The 93 calls cover 186 layouts in the same order as the LAYOUT_
      // constants.
      LayoutMapUtil.putPairs(R.layout.activity_artwork_creating, sKeys, "layout/activity_artwork_creating_0", R.layout.activity_artwork_result_details, "layout/activity_artwork_result_details_0");
      LayoutMapUtil.putPairs(R.layout.activity_artwork_search, sKeys, "layout/activity_artwork_search_0", R.layout.activity_author_details, "layout/activity_author_details_0");
      LayoutMapUtil.putPairs(R.layout.activity_bind_email, sKeys, "layout/activity_bind_email_0", R.layout.activity_branch_shop, "layout/activity_branch_shop_0");
      LayoutMapUtil.putPairs(R.layout.activity_change_photo, sKeys, "layout/activity_change_photo_0", R.layout.activity_chat, "layout/activity_chat_0");
      LayoutMapUtil.putPairs(R.layout.activity_christmas_details, sKeys, "layout/activity_christmas_details_0", R.layout.activity_christmas_upload, "layout/activity_christmas_upload_0");
      LayoutMapUtil.putPairs(R.layout.activity_crop_image, sKeys, "layout/activity_crop_image_0", R.layout.activity_feedback, "layout/activity_feedback_0");
      LayoutMapUtil.putPairs(R.layout.activity_guide, sKeys, "layout/activity_guide_0", R.layout.activity_invite_friends, "layout/activity_invite_friends_0");
      LayoutMapUtil.putPairs(R.layout.activity_large_picture, sKeys, "layout/activity_large_picture_0", R.layout.activity_login_type, "layout/activity_login_type_0");
      LayoutMapUtil.putPairs(R.layout.activity_magci_creating, sKeys, "layout/activity_magci_creating_0", R.layout.activity_magic_details, "layout/activity_magic_details_0");
      LayoutMapUtil.putPairs(R.layout.activity_magic_style_change, sKeys, "layout/activity_magic_style_change_0", R.layout.activity_main, "layout/activity_main_0");
      LayoutMapUtil.putPairs(R.layout.activity_notice, sKeys, "layout/activity_notice_0", R.layout.activity_published_work, "layout/activity_published_work_0");
      LayoutMapUtil.putPairs(R.layout.activity_settings, sKeys, "layout/activity_settings_0", R.layout.activity_sign_in, "layout/activity_sign_in_0");
      LayoutMapUtil.putPairs(R.layout.activity_task_center, sKeys, "layout/activity_task_center_0", R.layout.activity_transaction, "layout/activity_transaction_0");
      LayoutMapUtil.putPairs(R.layout.activity_weekly_top, sKeys, "layout/activity_weekly_top_0", R.layout.activity_welcome, "layout/activity_welcome_0");
      LayoutMapUtil.putPairs(R.layout.activity_work_detail, sKeys, "layout/activity_work_detail_0", R.layout.branch_shop_top, "layout/branch_shop_top_0");
      LayoutMapUtil.putPairs(R.layout.coin_balance_coin_hint_popup_window, sKeys, "layout/coin_balance_coin_hint_popup_window_0", R.layout.coin_balance_dialog, "layout/coin_balance_dialog_0");
      LayoutMapUtil.putPairs(R.layout.dialog_age_limit, sKeys, "layout/dialog_age_limit_0", R.layout.dialog_alert, "layout/dialog_alert_0");
      LayoutMapUtil.putPairs(R.layout.dialog_art_report, sKeys, "layout/dialog_art_report_0", R.layout.dialog_art_style, "layout/dialog_art_style_0");
      LayoutMapUtil.putPairs(R.layout.dialog_artwork_failed, sKeys, "layout/dialog_artwork_failed_0", R.layout.dialog_artwork_publish, "layout/dialog_artwork_publish_0");
      LayoutMapUtil.putPairs(R.layout.dialog_artwork_upload_tips, sKeys, "layout/dialog_artwork_upload_tips_0", R.layout.dialog_cfg_scale_selector, "layout/dialog_cfg_scale_selector_0");
      LayoutMapUtil.putPairs(R.layout.dialog_chat_more_menu, sKeys, "layout/dialog_chat_more_menu_0", R.layout.dialog_check_in, "layout/dialog_check_in_0");
      LayoutMapUtil.putPairs(R.layout.dialog_choose_image, sKeys, "layout/dialog_choose_image_0", R.layout.dialog_christmas_event, "layout/dialog_christmas_event_0");
      LayoutMapUtil.putPairs(R.layout.dialog_comeback_gift, sKeys, "layout/dialog_comeback_gift_0", R.layout.dialog_delete_account, "layout/dialog_delete_account_0");
      LayoutMapUtil.putPairs(R.layout.dialog_download_artwork, sKeys, "layout/dialog_download_artwork_0", R.layout.dialog_edit_nickname, "layout/dialog_edit_nickname_0");
      // dialog_edit_prompt (49) and dialog_forget_pwd (50) close the first group of fifty.
      LayoutMapUtil.putPairs(R.layout.dialog_edit_prompt, sKeys, "layout/dialog_edit_prompt_0", R.layout.dialog_forget_pwd, "layout/dialog_forget_pwd_0");
      // The pairs carry on across the group boundary: 51 and 52 are given together here.
      LayoutMapUtil.putPairs(R.layout.dialog_invite_code_sure, sKeys, "layout/dialog_invite_code_sure_0", R.layout.dialog_magic_video, "layout/dialog_magic_video_0");
      LayoutMapUtil.putPairs(R.layout.dialog_magicwork_publish, sKeys, "layout/dialog_magicwork_publish_0", R.layout.dialog_prompt_tag, "layout/dialog_prompt_tag_0");
      LayoutMapUtil.putPairs(R.layout.dialog_purchase_success, sKeys, "layout/dialog_purchase_success_0", R.layout.dialog_purchased_welcome, "layout/dialog_purchased_welcome_0");
      LayoutMapUtil.putPairs(R.layout.dialog_review_or_feedback, sKeys, "layout/dialog_review_or_feedback_0", R.layout.dialog_sampler_model_selector, "layout/dialog_sampler_model_selector_0");
      LayoutMapUtil.putPairs(R.layout.dialog_sampler_steps_selector, sKeys, "layout/dialog_sampler_steps_selector_0", R.layout.dialog_style_filter, "layout/dialog_style_filter_0");
      LayoutMapUtil.putPairs(R.layout.dialog_subscribe, sKeys, "layout/dialog_subscribe_0", R.layout.dialog_subscribe_success, "layout/dialog_subscribe_success_0");
      LayoutMapUtil.putPairs(R.layout.dialog_update, sKeys, "layout/dialog_update_0", R.layout.dialog_upload_confirm, "layout/dialog_upload_confirm_0");
      LayoutMapUtil.putPairs(R.layout.dialog_vip_alert, sKeys, "layout/dialog_vip_alert_0", R.layout.dialog_vip_daily_reward, "layout/dialog_vip_daily_reward_0");
      LayoutMapUtil.putPairs(R.layout.dialog_welcome, sKeys, "layout/dialog_welcome_0", R.layout.dialog_work_comment_menu, "layout/dialog_work_comment_menu_0");
      LayoutMapUtil.putPairs(R.layout.dialog_works_style_filter_selector, sKeys, "layout/dialog_works_style_filter_selector_0", R.layout.fragment_account, "layout/fragment_account_0");
      LayoutMapUtil.putPairs(R.layout.fragment_all_artworks, sKeys, "layout/fragment_all_artworks_0", R.layout.fragment_anthor_artwork, "layout/fragment_anthor_artwork_0");
      LayoutMapUtil.putPairs(R.layout.fragment_approved_artwork, sKeys, "layout/fragment_approved_artwork_0", R.layout.fragment_art_history, "layout/fragment_art_history_0");
      LayoutMapUtil.putPairs(R.layout.fragment_art_room, sKeys, "layout/fragment_art_room_0", R.layout.fragment_award, "layout/fragment_award_0");
      LayoutMapUtil.putPairs(R.layout.fragment_branch_shop, sKeys, "layout/fragment_branch_shop_0", R.layout.fragment_chat_room, "layout/fragment_chat_room_0");
      LayoutMapUtil.putPairs(R.layout.fragment_discover, sKeys, "layout/fragment_discover_0", R.layout.fragment_discover_second_tab, "layout/fragment_discover_second_tab_0");
      LayoutMapUtil.putPairs(R.layout.fragment_discover_works_list, sKeys, "layout/fragment_discover_works_list_0", R.layout.fragment_guide_art_room, "layout/fragment_guide_art_room_0");
      LayoutMapUtil.putPairs(R.layout.fragment_guide_discover, sKeys, "layout/fragment_guide_discover_0", R.layout.fragment_guide_magic_room, "layout/fragment_guide_magic_room_0");
      LayoutMapUtil.putPairs(R.layout.fragment_like_history, sKeys, "layout/fragment_like_history_0", R.layout.fragment_magic_history, "layout/fragment_magic_history_0");
      LayoutMapUtil.putPairs(R.layout.fragment_magic_style_change, sKeys, "layout/fragment_magic_style_change_0", R.layout.fragment_my_artworks, "layout/fragment_my_artworks_0");
      LayoutMapUtil.putPairs(R.layout.fragment_notice, sKeys, "layout/fragment_notice_0", R.layout.fragment_shop, "layout/fragment_shop_0");
      LayoutMapUtil.putPairs(R.layout.fragment_submission_stage, sKeys, "layout/fragment_submission_stage_0", R.layout.fragment_voting_stage, "layout/fragment_voting_stage_0");
      LayoutMapUtil.putPairs(R.layout.invite_friends_rule_dialog, sKeys, "layout/invite_friends_rule_dialog_0", R.layout.invite_friends_rule_reward_item, "layout/invite_friends_rule_reward_item_0");
      LayoutMapUtil.putPairs(R.layout.item_art_history, sKeys, "layout/item_art_history_0", R.layout.item_art_report_reason, "layout/item_art_report_reason_0");
      LayoutMapUtil.putPairs(R.layout.item_artwork_img_list, sKeys, "layout/item_artwork_img_list_0", R.layout.item_artwork_img_thumb_list, "layout/item_artwork_img_thumb_list_0");
      // item_artwork_item_detail (99) and item_character (100) are the last two layouts of
      // bindSecondLayouts.
      LayoutMapUtil.putPairs(R.layout.item_artwork_item_detail, sKeys, "layout/item_artwork_item_detail_0", R.layout.item_character, "layout/item_character_0");
      LayoutMapUtil.putPairs(R.layout.item_chat_bot_sink, sKeys, "layout/item_chat_bot_sink_0", R.layout.item_chat_message, "layout/item_chat_message_0");
      LayoutMapUtil.putPairs(R.layout.item_chat_message_bot_greet, sKeys, "layout/item_chat_message_bot_greet_0", R.layout.item_chat_message_date, "layout/item_chat_message_date_0");
      LayoutMapUtil.putPairs(R.layout.item_chat_suggestion, sKeys, "layout/item_chat_suggestion_0", R.layout.item_chat_suggestion_tab, "layout/item_chat_suggestion_tab_0");
      LayoutMapUtil.putPairs(R.layout.item_check_in_normal, sKeys, "layout/item_check_in_normal_0", R.layout.item_check_in_pag, "layout/item_check_in_pag_0");
      LayoutMapUtil.putPairs(R.layout.item_choose_image, sKeys, "layout/item_choose_image_0", R.layout.item_christmas_upload, "layout/item_christmas_upload_0");
      LayoutMapUtil.putPairs(R.layout.item_christmas_uploaded, sKeys, "layout/item_christmas_uploaded_0", R.layout.item_christmas_works, "layout/item_christmas_works_0");
      LayoutMapUtil.putPairs(R.layout.item_common_date, sKeys, "layout/item_common_date_0", R.layout.item_crop_aspect_ratio, "layout/item_crop_aspect_ratio_0");
      LayoutMapUtil.putPairs(R.layout.item_discover_banner, sKeys, "layout/item_discover_banner_0", R.layout.item_discover_second_tab, "layout/item_discover_second_tab_0");
      LayoutMapUtil.putPairs(R.layout.item_discover_tab, sKeys, "layout/item_discover_tab_0", R.layout.item_image_aspect_ratio, "layout/item_image_aspect_ratio_0");
      LayoutMapUtil.putPairs(R.layout.item_image_style, sKeys, "layout/item_image_style_0", R.layout.item_invite_record, "layout/item_invite_record_0");
      LayoutMapUtil.putPairs(R.layout.item_invite_record_last, sKeys, "layout/item_invite_record_last_0", R.layout.item_large_picture, "layout/item_large_picture_0");
      LayoutMapUtil.putPairs(R.layout.item_magic_history, sKeys, "layout/item_magic_history_0", R.layout.item_magic_style, "layout/item_magic_style_0");
      LayoutMapUtil.putPairs(R.layout.item_magic_works_display_list, sKeys, "layout/item_magic_works_display_list_0", R.layout.item_newbie_guide, "layout/item_newbie_guide_0");
      LayoutMapUtil.putPairs(R.layout.item_notification_graphic, sKeys, "layout/item_notification_graphic_0", R.layout.item_notification_text, "layout/item_notification_text_0");
      LayoutMapUtil.putPairs(R.layout.item_product, sKeys, "layout/item_product_0", R.layout.item_prompt_tag, "layout/item_prompt_tag_0");
      LayoutMapUtil.putPairs(R.layout.item_prompt_tag_classify, sKeys, "layout/item_prompt_tag_classify_0", R.layout.item_prompt_tags_flow, "layout/item_prompt_tags_flow_0");
      LayoutMapUtil.putPairs(R.layout.item_published_work, sKeys, "layout/item_published_work_0", R.layout.item_sampler_model, "layout/item_sampler_model_0");
      LayoutMapUtil.putPairs(R.layout.item_search_history, sKeys, "layout/item_search_history_0", R.layout.item_search_style_filter, "layout/item_search_style_filter_0");
      LayoutMapUtil.putPairs(R.layout.item_service_img_list, sKeys, "layout/item_service_img_list_0", R.layout.item_service_img_thumb_list, "layout/item_service_img_thumb_list_0");
      LayoutMapUtil.putPairs(R.layout.item_shop_product_activity, sKeys, "layout/item_shop_product_activity_0", R.layout.item_shop_product_normal_grid, "layout/item_shop_product_normal_grid_0");
      LayoutMapUtil.putPairs(R.layout.item_task_center_list, sKeys, "layout/item_task_center_list_0", R.layout.item_transaction_list, "layout/item_transaction_list_0");
      LayoutMapUtil.putPairs(R.layout.item_weekly_top_reward, sKeys, "layout/item_weekly_top_reward_0", R.layout.item_weekly_top_rule, "layout/item_weekly_top_rule_0");
      LayoutMapUtil.putPairs(R.layout.item_weekly_top_user, sKeys, "layout/item_weekly_top_user_0", R.layout.item_work_comment_child, "layout/item_work_comment_child_0");
      LayoutMapUtil.putPairs(R.layout.item_work_comment_more_replies, sKeys, "layout/item_work_comment_more_replies_0", R.layout.item_work_comment_parent, "layout/item_work_comment_parent_0");
      LayoutMapUtil.putPairs(R.layout.item_work_comment_seconed, sKeys, "layout/item_work_comment_seconed_0", R.layout.item_work_detail_header, "layout/item_work_detail_header_0");
      // item_works (151) and layout_account_newbie_chat (152) open the fourth group.
      LayoutMapUtil.putPairs(R.layout.item_works, sKeys, "layout/item_works_0", R.layout.layout_account_newbie_chat, "layout/layout_account_newbie_chat_0");
      LayoutMapUtil.putPairs(R.layout.layout_art_history_empty, sKeys, "layout/layout_art_history_empty_0", R.layout.layout_art_newbie_character, "layout/layout_art_newbie_character_0");
      LayoutMapUtil.putPairs(R.layout.layout_art_newbie_create, sKeys, "layout/layout_art_newbie_create_0", R.layout.layout_art_newbie_explore, "layout/layout_art_newbie_explore_0");
      LayoutMapUtil.putPairs(R.layout.layout_art_newbie_input, sKeys, "layout/layout_art_newbie_input_0", R.layout.layout_art_newbie_ratio, "layout/layout_art_newbie_ratio_0");
      LayoutMapUtil.putPairs(R.layout.layout_art_newbie_style, sKeys, "layout/layout_art_newbie_style_0", R.layout.layout_chat_suggestion, "layout/layout_chat_suggestion_0");
      LayoutMapUtil.putPairs(R.layout.layout_download_artwork_tab_frame, sKeys, "layout/layout_download_artwork_tab_frame_0", R.layout.layout_download_artwork_tab_original, "layout/layout_download_artwork_tab_original_0");
      LayoutMapUtil.putPairs(R.layout.layout_gift_tips, sKeys, "layout/layout_gift_tips_0", R.layout.layout_invite_friends_top, "layout/layout_invite_friends_top_0");
      LayoutMapUtil.putPairs(R.layout.layout_magic_style_change_header, sKeys, "layout/layout_magic_style_change_header_0", R.layout.layout_main_common_toolbar, "layout/layout_main_common_toolbar_0");
      LayoutMapUtil.putPairs(R.layout.layout_main_limited_time_box, sKeys, "layout/layout_main_limited_time_box_0", R.layout.layout_main_menu_account_task_dot, "layout/layout_main_menu_account_task_dot_0");
      LayoutMapUtil.putPairs(R.layout.layout_main_menu_shop_discounts, sKeys, "layout/layout_main_menu_shop_discounts_0", R.layout.layout_newbie_magic_detail_video, "layout/layout_newbie_magic_detail_video_0");
      LayoutMapUtil.putPairs(R.layout.layout_popup_window_desc, sKeys, "layout/layout_popup_window_desc_0", R.layout.layout_redraw_strength_hint, "layout/layout_redraw_strength_hint_0");
      LayoutMapUtil.putPairs(R.layout.layout_search_artwork_empty, sKeys, "layout/layout_search_artwork_empty_0", R.layout.layout_toast, "layout/layout_toast_0");
      LayoutMapUtil.putPairs(R.layout.magic_retouch_choose_image_activity, sKeys, "layout/magic_retouch_choose_image_activity_0", R.layout.magic_retouch_create_image_activity, "layout/magic_retouch_create_image_activity_0");
      LayoutMapUtil.putPairs(R.layout.magic_retouch_draw_image_activity, sKeys, "layout/magic_retouch_draw_image_activity_0", R.layout.magic_retouch_draw_image_reset_dialog, "layout/magic_retouch_draw_image_reset_dialog_0");
      LayoutMapUtil.putPairs(R.layout.magic_room_feature_item, sKeys, "layout/magic_room_feature_item_0", R.layout.magic_room_fragment, "layout/magic_room_fragment_0");
      LayoutMapUtil.putPairs(R.layout.shop_bottom_desc, sKeys, "layout/shop_bottom_desc_0", R.layout.shop_bottom_purchase, "layout/shop_bottom_purchase_0");
      LayoutMapUtil.putPairs(R.layout.shop_bottom_watch_ad, sKeys, "layout/shop_bottom_watch_ad_0", R.layout.shop_googs_item, "layout/shop_googs_item_0");
      LayoutMapUtil.putPairs(R.layout.shop_top_vip_ad_reward_layout, sKeys, "layout/shop_top_vip_ad_reward_layout_0", R.layout.shop_top_vip_info_layout, "layout/shop_top_vip_info_layout_0");
      // The 187th layout has no partner for a pair, so it is put directly: 93 × 2 + 1 = 187.
      sKeys.put("layout/toast_get_coins_0", R.layout.toast_get_coins);
    }
  }
}
