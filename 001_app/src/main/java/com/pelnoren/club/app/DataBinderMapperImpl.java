/*
 * Maps Android layout resource ids and view tag strings to the generated data-binding classes of
 * this app package. Two static tables hold the shared state. layoutCodes turns a layout id into a
 * dense code from 1 to 132. LayoutTags.layoutTags is handed to LayoutTagMapper.putTags together
 * with tag strings and layout ids, and getLayoutId reads it back. getDataBinder looks up the code,
 * requires a tag on the root view, and picks one of three switch blocks by code range; it builds a
 * binding only when the tag equals the string expected for that layout, and any other tag throws.
 * collectDependencies returns two further mappers for the data-binding library.
 */
package com.pelnoren.club.app;

import android.support.v4.media.session.a_2;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.LayoutTagMapper;
import bindings.ActivityArtUploadBinding;
import bindings.ActivityArtworkCreatingBinding;
import bindings.ActivityArtworkItemDetailsBinding2;
import bindings.ActivityArtworkResultDetailsBinding;
import bindings.ActivityArtworkSearchBinding;
import bindings.ActivityBindEmailBinding;
import bindings.ActivityChangePhotoBinding;
import bindings.ActivityChatBinding;
import bindings.ActivityCropImageBinding;
import bindings.ActivityFeedbackBinding;
import bindings.ActivityGuideBinding;
import bindings.ActivityInviteFriendsBinding2;
import bindings.ActivityLargePictureBinding2;
import bindings.ActivityLoginTypeBinding;
import bindings.ActivityMagciCreatingBinding;
import bindings.ActivityMagicDetailsBinding2;
import bindings.ActivityMainBinding;
import bindings.ActivityNoticeBinding;
import bindings.ActivitySettingsBinding2;
import bindings.ActivitySignInBinding2;
import bindings.ActivityTaskCenterBinding;
import bindings.ActivityTransactionBinding2;
import bindings.ActivityWeeklyTopBinding;
import bindings.ActivityWelcomeBinding;
import bindings.DialogAgeLimitBinding;
import bindings.DialogAlertBinding;
import bindings.DialogArtReportBinding;
import bindings.DialogArtStyleBinding;
import bindings.DialogArtworkFailedBinding;
import bindings.DialogArtworkUploadTipsBinding;
import bindings.DialogChatMoreMenuBinding;
import bindings.DialogChooseImageBinding;
import bindings.DialogComebackGiftBinding;
import bindings.DialogDeleteAccountBinding;
import bindings.DialogDownloadArtworkBinding;
import bindings.DialogEditNicknameBinding;
import bindings.DialogForgetPwdBinding;
import bindings.DialogInviteCodeSureBinding2;
import bindings.DialogMagicVideoBinding;
import bindings.DialogPromptTagBinding;
import bindings.DialogPurchaseSuccessBinding;
import bindings.DialogPurchasedWelcomeBinding;
import bindings.DialogReviewOrFeedbackBinding;
import bindings.DialogSubscribeBinding;
import bindings.DialogSubscribeSuccessBinding;
import bindings.DialogUpdateBinding;
import bindings.DialogVipAlertBinding;
import bindings.DialogVipDailyRewardBinding;
import bindings.DialogWelcomeBinding;
import bindings.FragmentAccountBinding;
import bindings.FragmentArtHistoryBinding;
import bindings.FragmentArtRoomBinding;
import bindings.FragmentArtworkListBinding;
import bindings.FragmentChatRoomBinding;
import bindings.FragmentDiscoverBinding;
import bindings.FragmentGuideArtRoomBinding;
import bindings.FragmentGuideDiscoverBinding;
import bindings.FragmentGuideMagicRoomBinding;
import bindings.FragmentLikeHistoryBinding;
import bindings.FragmentMagicHistoryBinding;
import bindings.FragmentMagicRoomBinding;
import bindings.FragmentNoticeBinding;
import bindings.FragmentShopBinding;
import bindings.InviteFriendsRuleDialogBinding;
import bindings.InviteFriendsRuleRewardItemBinding;
import bindings.ItemArtHistoryBinding;
import bindings.ItemArtReportReasonBinding;
import bindings.ItemArtworkBinding;
import bindings.ItemArtworkImgListBinding;
import bindings.ItemArtworkImgThumbListBinding;
import bindings.ItemArtworkItemDetailBinding;
import bindings.ItemArtworkUploadBinding;
import bindings.ItemCharacterBinding;
import bindings.ItemChatBotSinkBinding;
import bindings.ItemChatMessageBinding;
import bindings.ItemChatMessageBotGreetBinding;
import bindings.ItemChatMessageDateBinding;
import bindings.ItemChatSuggestionBinding;
import bindings.ItemChatSuggestionTabBinding;
import bindings.ItemChooseImageBinding;
import bindings.ItemCommonDateBinding;
import bindings.ItemCropAspectRatioBinding;
import bindings.ItemDiscoverBannerBinding;
import bindings.ItemDiscoverTabBinding;
import bindings.ItemImageAspectRatioBinding;
import bindings.ItemImageStyleBinding;
import bindings.ItemInviteRecordBinding;
import bindings.ItemInviteRecordLastBinding;
import bindings.ItemLargePictureBinding;
import bindings.ItemMagicHistoryBinding;
import bindings.ItemMagicStyleBinding;
import bindings.ItemMagicWorksDisplayListBinding;
import bindings.ItemNewbieGuideBinding;
import bindings.ItemNotificationGraphicBinding;
import bindings.ItemNotificationTextBinding;
import bindings.ItemProductBinding;
import bindings.ItemPromptTagBinding;
import bindings.ItemPromptTagClassifyBinding;
import bindings.ItemPromptTagsFlowBinding;
import bindings.ItemSearchHistoryBinding;
import bindings.ItemSearchStyleFilterBinding;
import bindings.ItemServiceImgListBinding;
import bindings.ItemServiceImgThumbListBinding;
import bindings.ItemTaskCenterListBinding;
import bindings.ItemTransactionListBinding;
import bindings.ItemWeeklyTopRewardBinding2;
import bindings.ItemWeeklyTopRuleBinding2;
import bindings.ItemWeeklyTopUserBinding2;
import bindings.LayoutAccountNewbieChatBinding;
import bindings.LayoutArtCharacterHintBinding;
import bindings.LayoutArtHistoryEmptyBinding;
import bindings.LayoutArtNewbieCharacterBinding;
import bindings.LayoutArtNewbieCreateBinding;
import bindings.LayoutArtNewbieExploreBinding;
import bindings.LayoutArtNewbieInputBinding;
import bindings.LayoutArtNewbieRatioBinding;
import bindings.LayoutArtNewbieStyleBinding;
import bindings.LayoutArtRoomHeaderBinding;
import bindings.LayoutChatSuggestionBinding;
import bindings.LayoutDownloadArtworkTabFrameBinding;
import bindings.LayoutDownloadArtworkTabOriginalBinding;
import bindings.LayoutGiftTipsBinding;
import bindings.LayoutInviteFriendsTopBinding;
import bindings.LayoutMagicRoomHeaderBinding;
import bindings.LayoutMainCommonToolbarBinding;
import bindings.LayoutMainMenuAccountTaskDotBinding;
import bindings.LayoutMainMenuShopDiscountsBinding;
import bindings.LayoutNewbieMagicDetailVideoBinding;
import bindings.LayoutProductFootBinding;
import bindings.LayoutProductHeaderBinding;
import bindings.LayoutRedrawStrengthHintBinding;
import bindings.LayoutToastBinding;

/**
 * Subclass of the data-binding library's DataBinderMapper with no instance fields, so every
 * instance reads the same two static tables and any two instances give the same answers for the
 * same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Nested holder for the tag map. Java initializes a nested class only on its first active use,
     * so the map below is built when getLayoutId first reads layoutTags, not when the outer class
     * loads and fills layoutCodes. Binding by layout id therefore never pays for building this
     * map.
     */
    public static final class LayoutTags {
        /**
         * Keyed by tag strings of the form layout/<name>_0. getLayoutId returns 0 for any key it
         * cannot find here. getDataBinder never reads this map, so a layout left out of the
         * putTags calls can still be bound by id but cannot be found by tag.
         */
        public static final HashMap<String, Integer> layoutTags;

        static {
            // Sized for the 132 layouts this class knows, the same count as the layoutCodes
            // entries below. More entries would still fit, because the map only grows.
            HashMap<String, Integer> hashMap = new HashMap<>(132);
            // The field is assigned before the calls that fill the map. All of this runs inside
            // the class initializer, and the JVM keeps other threads from using LayoutTags until
            // the whole block has finished, so no caller sees a half-filled map.
            layoutTags = hashMap;
            // Each call passes one layout id, then the map, then that id's tag, then three more id
            // and tag pairs. The 33 calls therefore carry 132 layouts, in the same order as the
            // codes below, four codes per call. This first call carries the layouts for codes 1 to
            // 4.
            LayoutTagMapper.putTags(R.layout.activity_art_upload, hashMap, "layout/activity_art_upload_0", R.layout.activity_artwork_creating, "layout/activity_artwork_creating_0", R.layout.activity_artwork_item_details, "layout/activity_artwork_item_details_0", R.layout.activity_artwork_result_details, "layout/activity_artwork_result_details_0");
            // Codes 5 to 8. These tag strings must equal the literals in cases 5 to 8 of
            // getDataBinder character for character. Otherwise getLayoutId could find a tag that
            // the binding check then rejects as invalid.
            LayoutTagMapper.putTags(R.layout.activity_artwork_search, hashMap, "layout/activity_artwork_search_0", R.layout.activity_bind_email, "layout/activity_bind_email_0", R.layout.activity_change_photo, "layout/activity_change_photo_0", R.layout.activity_chat, "layout/activity_chat_0");
            LayoutTagMapper.putTags(R.layout.activity_crop_image, hashMap, "layout/activity_crop_image_0", R.layout.activity_feedback, "layout/activity_feedback_0", R.layout.activity_guide, "layout/activity_guide_0", R.layout.activity_invite_friends, "layout/activity_invite_friends_0");
            LayoutTagMapper.putTags(R.layout.activity_large_picture, hashMap, "layout/activity_large_picture_0", R.layout.activity_login_type, "layout/activity_login_type_0", R.layout.activity_magci_creating, "layout/activity_magci_creating_0", R.layout.activity_magic_details, "layout/activity_magic_details_0");
            LayoutTagMapper.putTags(R.layout.activity_main, hashMap, "layout/activity_main_0", R.layout.activity_notice, "layout/activity_notice_0", R.layout.activity_settings, "layout/activity_settings_0", R.layout.activity_sign_in, "layout/activity_sign_in_0");
            LayoutTagMapper.putTags(R.layout.activity_task_center, hashMap, "layout/activity_task_center_0", R.layout.activity_transaction, "layout/activity_transaction_0", R.layout.activity_weekly_top, "layout/activity_weekly_top_0", R.layout.activity_welcome, "layout/activity_welcome_0");
            // Dialog layouts begin here, with codes 25 to 28. Each tag string is the layout's file
            // name with a layout/ prefix and a _0 suffix, the exact literal that the matching
            // switch case compares against.
            LayoutTagMapper.putTags(R.layout.dialog_age_limit, hashMap, "layout/dialog_age_limit_0", R.layout.dialog_alert, "layout/dialog_alert_0", R.layout.dialog_art_report, "layout/dialog_art_report_0", R.layout.dialog_art_style, "layout/dialog_art_style_0");
            LayoutTagMapper.putTags(R.layout.dialog_artwork_failed, hashMap, "layout/dialog_artwork_failed_0", R.layout.dialog_artwork_upload_tips, "layout/dialog_artwork_upload_tips_0", R.layout.dialog_chat_more_menu, "layout/dialog_chat_more_menu_0", R.layout.dialog_choose_image, "layout/dialog_choose_image_0");
            LayoutTagMapper.putTags(R.layout.dialog_comeback_gift, hashMap, "layout/dialog_comeback_gift_0", R.layout.dialog_delete_account, "layout/dialog_delete_account_0", R.layout.dialog_download_artwork, "layout/dialog_download_artwork_0", R.layout.dialog_edit_nickname, "layout/dialog_edit_nickname_0");
            LayoutTagMapper.putTags(R.layout.dialog_forget_pwd, hashMap, "layout/dialog_forget_pwd_0", R.layout.dialog_invite_code_sure, "layout/dialog_invite_code_sure_0", R.layout.dialog_magic_video, "layout/dialog_magic_video_0", R.layout.dialog_prompt_tag, "layout/dialog_prompt_tag_0");
            LayoutTagMapper.putTags(R.layout.dialog_purchase_success, hashMap, "layout/dialog_purchase_success_0", R.layout.dialog_purchased_welcome, "layout/dialog_purchased_welcome_0", R.layout.dialog_review_or_feedback, "layout/dialog_review_or_feedback_0", R.layout.dialog_subscribe, "layout/dialog_subscribe_0");
            LayoutTagMapper.putTags(R.layout.dialog_subscribe_success, hashMap, "layout/dialog_subscribe_success_0", R.layout.dialog_update, "layout/dialog_update_0", R.layout.dialog_vip_alert, "layout/dialog_vip_alert_0", R.layout.dialog_vip_daily_reward, "layout/dialog_vip_daily_reward_0");
            // This call spans the first two switch blocks. dialog_welcome is code 49 and
            // fragment_account is code 50, the last code of the first block, while
            // fragment_art_history and fragment_art_room are codes 51 and 52 in the second block.
            LayoutTagMapper.putTags(R.layout.dialog_welcome, hashMap, "layout/dialog_welcome_0", R.layout.fragment_account, "layout/fragment_account_0", R.layout.fragment_art_history, "layout/fragment_art_history_0", R.layout.fragment_art_room, "layout/fragment_art_room_0");
            LayoutTagMapper.putTags(R.layout.fragment_artwork_list, hashMap, "layout/fragment_artwork_list_0", R.layout.fragment_chat_room, "layout/fragment_chat_room_0", R.layout.fragment_discover, "layout/fragment_discover_0", R.layout.fragment_guide_art_room, "layout/fragment_guide_art_room_0");
            LayoutTagMapper.putTags(R.layout.fragment_guide_discover, hashMap, "layout/fragment_guide_discover_0", R.layout.fragment_guide_magic_room, "layout/fragment_guide_magic_room_0", R.layout.fragment_like_history, "layout/fragment_like_history_0", R.layout.fragment_magic_history, "layout/fragment_magic_history_0");
            LayoutTagMapper.putTags(R.layout.fragment_magic_room, hashMap, "layout/fragment_magic_room_0", R.layout.fragment_notice, "layout/fragment_notice_0", R.layout.fragment_shop, "layout/fragment_shop_0", R.layout.invite_friends_rule_dialog, "layout/invite_friends_rule_dialog_0");
            // Codes 65 to 68 run from the invite_friends_rule_ layouts into the item_ layouts. All
            // four are still in group 1, because (68 - 1) / 50 is 1.
            LayoutTagMapper.putTags(R.layout.invite_friends_rule_reward_item, hashMap, "layout/invite_friends_rule_reward_item_0", R.layout.item_art_history, "layout/item_art_history_0", R.layout.item_art_report_reason, "layout/item_art_report_reason_0", R.layout.item_artwork, "layout/item_artwork_0");
            LayoutTagMapper.putTags(R.layout.item_artwork_img_list, hashMap, "layout/item_artwork_img_list_0", R.layout.item_artwork_img_thumb_list, "layout/item_artwork_img_thumb_list_0", R.layout.item_artwork_item_detail, "layout/item_artwork_item_detail_0", R.layout.item_artwork_upload, "layout/item_artwork_upload_0");
            LayoutTagMapper.putTags(R.layout.item_character, hashMap, "layout/item_character_0", R.layout.item_chat_bot_sink, "layout/item_chat_bot_sink_0", R.layout.item_chat_message, "layout/item_chat_message_0", R.layout.item_chat_message_bot_greet, "layout/item_chat_message_bot_greet_0");
            LayoutTagMapper.putTags(R.layout.item_chat_message_date, hashMap, "layout/item_chat_message_date_0", R.layout.item_chat_suggestion, "layout/item_chat_suggestion_0", R.layout.item_chat_suggestion_tab, "layout/item_chat_suggestion_tab_0", R.layout.item_choose_image, "layout/item_choose_image_0");
            LayoutTagMapper.putTags(R.layout.item_common_date, hashMap, "layout/item_common_date_0", R.layout.item_crop_aspect_ratio, "layout/item_crop_aspect_ratio_0", R.layout.item_discover_banner, "layout/item_discover_banner_0", R.layout.item_discover_tab, "layout/item_discover_tab_0");
            LayoutTagMapper.putTags(R.layout.item_image_aspect_ratio, hashMap, "layout/item_image_aspect_ratio_0", R.layout.item_image_style, "layout/item_image_style_0", R.layout.item_invite_record, "layout/item_invite_record_0", R.layout.item_invite_record_last, "layout/item_invite_record_last_0");
            LayoutTagMapper.putTags(R.layout.item_large_picture, hashMap, "layout/item_large_picture_0", R.layout.item_magic_history, "layout/item_magic_history_0", R.layout.item_magic_style, "layout/item_magic_style_0", R.layout.item_magic_works_display_list, "layout/item_magic_works_display_list_0");
            LayoutTagMapper.putTags(R.layout.item_newbie_guide, hashMap, "layout/item_newbie_guide_0", R.layout.item_notification_graphic, "layout/item_notification_graphic_0", R.layout.item_notification_text, "layout/item_notification_text_0", R.layout.item_product, "layout/item_product_0");
            LayoutTagMapper.putTags(R.layout.item_prompt_tag, hashMap, "layout/item_prompt_tag_0", R.layout.item_prompt_tag_classify, "layout/item_prompt_tag_classify_0", R.layout.item_prompt_tags_flow, "layout/item_prompt_tags_flow_0", R.layout.item_search_history, "layout/item_search_history_0");
            // Codes 101 to 104. item_search_style_filter is the first layout that getDataBinder
            // hands to createBindingByTag instead of handling it in its own switch blocks.
            LayoutTagMapper.putTags(R.layout.item_search_style_filter, hashMap, "layout/item_search_style_filter_0", R.layout.item_service_img_list, "layout/item_service_img_list_0", R.layout.item_service_img_thumb_list, "layout/item_service_img_thumb_list_0", R.layout.item_task_center_list, "layout/item_task_center_list_0");
            LayoutTagMapper.putTags(R.layout.item_transaction_list, hashMap, "layout/item_transaction_list_0", R.layout.item_weekly_top_reward, "layout/item_weekly_top_reward_0", R.layout.item_weekly_top_rule, "layout/item_weekly_top_rule_0", R.layout.item_weekly_top_user, "layout/item_weekly_top_user_0");
            // Codes 109 to 112 begin the files named layout_. Like every code above 100, they are
            // built through createBindingByTag.
            LayoutTagMapper.putTags(R.layout.layout_account_newbie_chat, hashMap, "layout/layout_account_newbie_chat_0", R.layout.layout_art_character_hint, "layout/layout_art_character_hint_0", R.layout.layout_art_history_empty, "layout/layout_art_history_empty_0", R.layout.layout_art_newbie_character, "layout/layout_art_newbie_character_0");
            LayoutTagMapper.putTags(R.layout.layout_art_newbie_create, hashMap, "layout/layout_art_newbie_create_0", R.layout.layout_art_newbie_explore, "layout/layout_art_newbie_explore_0", R.layout.layout_art_newbie_input, "layout/layout_art_newbie_input_0", R.layout.layout_art_newbie_ratio, "layout/layout_art_newbie_ratio_0");
            LayoutTagMapper.putTags(R.layout.layout_art_newbie_style, hashMap, "layout/layout_art_newbie_style_0", R.layout.layout_art_room_header, "layout/layout_art_room_header_0", R.layout.layout_chat_suggestion, "layout/layout_chat_suggestion_0", R.layout.layout_download_artwork_tab_frame, "layout/layout_download_artwork_tab_frame_0");
            LayoutTagMapper.putTags(R.layout.layout_download_artwork_tab_original, hashMap, "layout/layout_download_artwork_tab_original_0", R.layout.layout_gift_tips, "layout/layout_gift_tips_0", R.layout.layout_invite_friends_top, "layout/layout_invite_friends_top_0", R.layout.layout_magic_room_header, "layout/layout_magic_room_header_0");
            LayoutTagMapper.putTags(R.layout.layout_main_common_toolbar, hashMap, "layout/layout_main_common_toolbar_0", R.layout.layout_main_menu_account_task_dot, "layout/layout_main_menu_account_task_dot_0", R.layout.layout_main_menu_shop_discounts, "layout/layout_main_menu_shop_discounts_0", R.layout.layout_newbie_magic_detail_video, "layout/layout_newbie_magic_detail_video_0");
            // The final call carries codes 129 to 132. A new layout needs its own id and tag pair
            // here, a new layoutCodes entry and a matching switch case with the same tag literal.
            // Without all three, either the lookup by tag or the binding by id will miss it.
            LayoutTagMapper.putTags(R.layout.layout_product_foot, hashMap, "layout/layout_product_foot_0", R.layout.layout_product_header, "layout/layout_product_header_0", R.layout.layout_redraw_strength_hint, "layout/layout_redraw_strength_hint_0", R.layout.layout_toast, "layout/layout_toast_0");
        }
    }

    /**
     * Dense codes keyed by layout resource id. SparseIntArray.get returns 0 for an absent key, and
     * codes start at 1, so a 0 in either getDataBinder means the layout is not one this mapper
     * handles. The initial capacity matches the 132 entries put below.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(132);

    static {
        // Codes are assigned one after another from 1, in the same order as the putTags calls. The
        // case labels in the three switch blocks depend on these exact numbers. If one entry is
        // renumbered without its case label, that layout reaches another layout's case, fails the
        // tag comparison and throws IllegalArgumentException.
        layoutCodes.put(R.layout.activity_art_upload, 1);
        layoutCodes.put(R.layout.activity_artwork_creating, 2);
        layoutCodes.put(R.layout.activity_artwork_item_details, 3);
        layoutCodes.put(R.layout.activity_artwork_result_details, 4);
        layoutCodes.put(R.layout.activity_artwork_search, 5);
        layoutCodes.put(R.layout.activity_bind_email, 6);
        layoutCodes.put(R.layout.activity_change_photo, 7);
        layoutCodes.put(R.layout.activity_chat, 8);
        layoutCodes.put(R.layout.activity_crop_image, 9);
        layoutCodes.put(R.layout.activity_feedback, 10);
        layoutCodes.put(R.layout.activity_guide, 11);
        layoutCodes.put(R.layout.activity_invite_friends, 12);
        layoutCodes.put(R.layout.activity_large_picture, 13);
        layoutCodes.put(R.layout.activity_login_type, 14);
        layoutCodes.put(R.layout.activity_magci_creating, 15);
        layoutCodes.put(R.layout.activity_magic_details, 16);
        layoutCodes.put(R.layout.activity_main, 17);
        layoutCodes.put(R.layout.activity_notice, 18);
        layoutCodes.put(R.layout.activity_settings, 19);
        layoutCodes.put(R.layout.activity_sign_in, 20);
        layoutCodes.put(R.layout.activity_task_center, 21);
        layoutCodes.put(R.layout.activity_transaction, 22);
        layoutCodes.put(R.layout.activity_weekly_top, 23);
        layoutCodes.put(R.layout.activity_welcome, 24);
        // Code 25 opens the dialog layouts and is still in group 0, since (25 - 1) / 50 is 0 in
        // integer division.
        layoutCodes.put(R.layout.dialog_age_limit, 25);
        layoutCodes.put(R.layout.dialog_alert, 26);
        layoutCodes.put(R.layout.dialog_art_report, 27);
        layoutCodes.put(R.layout.dialog_art_style, 28);
        layoutCodes.put(R.layout.dialog_artwork_failed, 29);
        layoutCodes.put(R.layout.dialog_artwork_upload_tips, 30);
        layoutCodes.put(R.layout.dialog_chat_more_menu, 31);
        layoutCodes.put(R.layout.dialog_choose_image, 32);
        layoutCodes.put(R.layout.dialog_comeback_gift, 33);
        layoutCodes.put(R.layout.dialog_delete_account, 34);
        layoutCodes.put(R.layout.dialog_download_artwork, 35);
        layoutCodes.put(R.layout.dialog_edit_nickname, 36);
        layoutCodes.put(R.layout.dialog_forget_pwd, 37);
        layoutCodes.put(R.layout.dialog_invite_code_sure, 38);
        layoutCodes.put(R.layout.dialog_magic_video, 39);
        layoutCodes.put(R.layout.dialog_prompt_tag, 40);
        layoutCodes.put(R.layout.dialog_purchase_success, 41);
        layoutCodes.put(R.layout.dialog_purchased_welcome, 42);
        layoutCodes.put(R.layout.dialog_review_or_feedback, 43);
        layoutCodes.put(R.layout.dialog_subscribe, 44);
        layoutCodes.put(R.layout.dialog_subscribe_success, 45);
        layoutCodes.put(R.layout.dialog_update, 46);
        layoutCodes.put(R.layout.dialog_vip_alert, 47);
        layoutCodes.put(R.layout.dialog_vip_daily_reward, 48);
        layoutCodes.put(R.layout.dialog_welcome, 49);
        // Code 50 is the highest code in group 0. (50 - 1) / 50 = 0, so fragment_account is
        // dispatched by the first switch block.
        layoutCodes.put(R.layout.fragment_account, 50);
        // Code 51 is the first of group 1. (51 - 1) / 50 = 1, so fragment_art_history is handled
        // by the second switch block in getDataBinder.
        layoutCodes.put(R.layout.fragment_art_history, 51);
        layoutCodes.put(R.layout.fragment_art_room, 52);
        layoutCodes.put(R.layout.fragment_artwork_list, 53);
        layoutCodes.put(R.layout.fragment_chat_room, 54);
        layoutCodes.put(R.layout.fragment_discover, 55);
        layoutCodes.put(R.layout.fragment_guide_art_room, 56);
        layoutCodes.put(R.layout.fragment_guide_discover, 57);
        layoutCodes.put(R.layout.fragment_guide_magic_room, 58);
        layoutCodes.put(R.layout.fragment_like_history, 59);
        layoutCodes.put(R.layout.fragment_magic_history, 60);
        layoutCodes.put(R.layout.fragment_magic_room, 61);
        layoutCodes.put(R.layout.fragment_notice, 62);
        layoutCodes.put(R.layout.fragment_shop, 63);
        // invite_friends_rule_dialog and the next entry, invite_friends_rule_reward_item, carry
        // neither a dialog_ nor a fragment_ prefix. They keep their place in the sequence as codes
        // 64 and 65 in group 1.
        layoutCodes.put(R.layout.invite_friends_rule_dialog, 64);
        layoutCodes.put(R.layout.invite_friends_rule_reward_item, 65);
        layoutCodes.put(R.layout.item_art_history, 66);
        layoutCodes.put(R.layout.item_art_report_reason, 67);
        layoutCodes.put(R.layout.item_artwork, 68);
        layoutCodes.put(R.layout.item_artwork_img_list, 69);
        layoutCodes.put(R.layout.item_artwork_img_thumb_list, 70);
        layoutCodes.put(R.layout.item_artwork_item_detail, 71);
        layoutCodes.put(R.layout.item_artwork_upload, 72);
        layoutCodes.put(R.layout.item_character, 73);
        layoutCodes.put(R.layout.item_chat_bot_sink, 74);
        layoutCodes.put(R.layout.item_chat_message, 75);
        layoutCodes.put(R.layout.item_chat_message_bot_greet, 76);
        layoutCodes.put(R.layout.item_chat_message_date, 77);
        layoutCodes.put(R.layout.item_chat_suggestion, 78);
        layoutCodes.put(R.layout.item_chat_suggestion_tab, 79);
        layoutCodes.put(R.layout.item_choose_image, 80);
        layoutCodes.put(R.layout.item_common_date, 81);
        layoutCodes.put(R.layout.item_crop_aspect_ratio, 82);
        layoutCodes.put(R.layout.item_discover_banner, 83);
        layoutCodes.put(R.layout.item_discover_tab, 84);
        layoutCodes.put(R.layout.item_image_aspect_ratio, 85);
        layoutCodes.put(R.layout.item_image_style, 86);
        layoutCodes.put(R.layout.item_invite_record, 87);
        layoutCodes.put(R.layout.item_invite_record_last, 88);
        layoutCodes.put(R.layout.item_large_picture, 89);
        layoutCodes.put(R.layout.item_magic_history, 90);
        layoutCodes.put(R.layout.item_magic_style, 91);
        layoutCodes.put(R.layout.item_magic_works_display_list, 92);
        layoutCodes.put(R.layout.item_newbie_guide, 93);
        layoutCodes.put(R.layout.item_notification_graphic, 94);
        layoutCodes.put(R.layout.item_notification_text, 95);
        layoutCodes.put(R.layout.item_product, 96);
        layoutCodes.put(R.layout.item_prompt_tag, 97);
        layoutCodes.put(R.layout.item_prompt_tag_classify, 98);
        layoutCodes.put(R.layout.item_prompt_tags_flow, 99);
        // Code 100 is the last of group 1, because (100 - 1) / 50 = 1.
        layoutCodes.put(R.layout.item_search_history, 100);
        // Code 101 begins group 2. (101 - 1) / 50 = 2, so this layout and every later one is built
        // by createBindingByTag.
        layoutCodes.put(R.layout.item_search_style_filter, 101);
        layoutCodes.put(R.layout.item_service_img_list, 102);
        layoutCodes.put(R.layout.item_service_img_thumb_list, 103);
        layoutCodes.put(R.layout.item_task_center_list, 104);
        layoutCodes.put(R.layout.item_transaction_list, 105);
        layoutCodes.put(R.layout.item_weekly_top_reward, 106);
        layoutCodes.put(R.layout.item_weekly_top_rule, 107);
        layoutCodes.put(R.layout.item_weekly_top_user, 108);
        layoutCodes.put(R.layout.layout_account_newbie_chat, 109);
        layoutCodes.put(R.layout.layout_art_character_hint, 110);
        layoutCodes.put(R.layout.layout_art_history_empty, 111);
        layoutCodes.put(R.layout.layout_art_newbie_character, 112);
        layoutCodes.put(R.layout.layout_art_newbie_create, 113);
        layoutCodes.put(R.layout.layout_art_newbie_explore, 114);
        layoutCodes.put(R.layout.layout_art_newbie_input, 115);
        layoutCodes.put(R.layout.layout_art_newbie_ratio, 116);
        layoutCodes.put(R.layout.layout_art_newbie_style, 117);
        layoutCodes.put(R.layout.layout_art_room_header, 118);
        layoutCodes.put(R.layout.layout_chat_suggestion, 119);
        layoutCodes.put(R.layout.layout_download_artwork_tab_frame, 120);
        layoutCodes.put(R.layout.layout_download_artwork_tab_original, 121);
        layoutCodes.put(R.layout.layout_gift_tips, 122);
        layoutCodes.put(R.layout.layout_invite_friends_top, 123);
        layoutCodes.put(R.layout.layout_magic_room_header, 124);
        layoutCodes.put(R.layout.layout_main_common_toolbar, 125);
        layoutCodes.put(R.layout.layout_main_menu_account_task_dot, 126);
        layoutCodes.put(R.layout.layout_main_menu_shop_discounts, 127);
        layoutCodes.put(R.layout.layout_newbie_magic_detail_video, 128);
        layoutCodes.put(R.layout.layout_product_foot, 129);
        layoutCodes.put(R.layout.layout_product_header, 130);
        layoutCodes.put(R.layout.layout_redraw_strength_hint, 131);
        // 132 is the highest code. Group 2 reaches up to code 150, so codes 133 to 150 would still
        // be routed to createBindingByTag. A code of 151 gives (151 - 1) / 50 = 3, matches no
        // branch in getDataBinder and yields null.
        layoutCodes.put(R.layout.layout_toast, 132);
    }

    // Handles the third group of layout codes (101..132).
    public static ViewDataBinding createBindingByTag(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        // getDataBinder calls this only with codes 101 to 132 and a non-null tag, but the method
        // is public and static, so it can be reached with any code. A code outside those values
        // lands on the default and returns null without looking at the tag. A null tag with a
        // listed code fails every equals check and throws IllegalArgumentException.
        switch (localizedLayoutId) {
            // Example: an item_search_style_filter root whose tag is
            // layout/item_search_style_filter_0 arrives with code 101 and gets an
            // ItemSearchStyleFilterBinding. Any other tag value, including another layout's valid
            // tag, falls through to the throw two lines below.
            case 101:
                // The literal is the receiver of equals, so a null tag or a tag that is not a
                // String simply compares false here instead of throwing a NullPointerException.
                if ("layout/item_search_style_filter_0".equals(tag)) {
                    // The view goes first and the component second, the reverse of this method's
                    // own parameter order. The component received is passed on as it is.
                    return new ItemSearchStyleFilterBinding(view, mapperComponent);
                }
                // The layout name is written into the message literal, and the received tag is
                // passed with it to a_2.e. A mismatched tag ends in this exception rather than in
                // a null return, so the caller cannot mistake a wrong tag for an unknown layout.
                throw new IllegalArgumentException(a_2.e("The tag for item_search_style_filter is invalid. Received: ", tag));
            case 102:
                if ("layout/item_service_img_list_0".equals(tag)) {
                    return new ItemServiceImgListBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_service_img_list is invalid. Received: ", tag));
            case 103:
                if ("layout/item_service_img_thumb_list_0".equals(tag)) {
                    return new ItemServiceImgThumbListBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_service_img_thumb_list is invalid. Received: ", tag));
            case 104:
                if ("layout/item_task_center_list_0".equals(tag)) {
                    return new ItemTaskCenterListBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_task_center_list is invalid. Received: ", tag));
            case 105:
                if ("layout/item_transaction_list_0".equals(tag)) {
                    return new ItemTransactionListBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_transaction_list is invalid. Received: ", tag));
            // Codes 106 to 108 construct classes whose names end in 2, while the tag literals and
            // messages use the plain layout names. Only the tag literal has to match the view; the
            // class name plays no part in the check.
            case 106:
                if ("layout/item_weekly_top_reward_0".equals(tag)) {
                    return new ItemWeeklyTopRewardBinding2(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_weekly_top_reward is invalid. Received: ", tag));
            case 107:
                if ("layout/item_weekly_top_rule_0".equals(tag)) {
                    return new ItemWeeklyTopRuleBinding2(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_weekly_top_rule is invalid. Received: ", tag));
            case 108:
                if ("layout/item_weekly_top_user_0".equals(tag)) {
                    return new ItemWeeklyTopUserBinding2(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for item_weekly_top_user is invalid. Received: ", tag));
            case 109:
                if ("layout/layout_account_newbie_chat_0".equals(tag)) {
                    return new LayoutAccountNewbieChatBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_account_newbie_chat is invalid. Received: ", tag));
            case 110:
                if ("layout/layout_art_character_hint_0".equals(tag)) {
                    return new LayoutArtCharacterHintBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_character_hint is invalid. Received: ", tag));
            case 111:
                if ("layout/layout_art_history_empty_0".equals(tag)) {
                    return new LayoutArtHistoryEmptyBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_history_empty is invalid. Received: ", tag));
            case 112:
                if ("layout/layout_art_newbie_character_0".equals(tag)) {
                    return new LayoutArtNewbieCharacterBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_character is invalid. Received: ", tag));
            case 113:
                if ("layout/layout_art_newbie_create_0".equals(tag)) {
                    return new LayoutArtNewbieCreateBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_create is invalid. Received: ", tag));
            case 114:
                if ("layout/layout_art_newbie_explore_0".equals(tag)) {
                    return new LayoutArtNewbieExploreBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_explore is invalid. Received: ", tag));
            case 115:
                if ("layout/layout_art_newbie_input_0".equals(tag)) {
                    return new LayoutArtNewbieInputBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_input is invalid. Received: ", tag));
            case 116:
                if ("layout/layout_art_newbie_ratio_0".equals(tag)) {
                    return new LayoutArtNewbieRatioBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_ratio is invalid. Received: ", tag));
            case 117:
                if ("layout/layout_art_newbie_style_0".equals(tag)) {
                    return new LayoutArtNewbieStyleBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_newbie_style is invalid. Received: ", tag));
            case 118:
                if ("layout/layout_art_room_header_0".equals(tag)) {
                    return new LayoutArtRoomHeaderBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_art_room_header is invalid. Received: ", tag));
            case 119:
                if ("layout/layout_chat_suggestion_0".equals(tag)) {
                    return new LayoutChatSuggestionBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_chat_suggestion is invalid. Received: ", tag));
            // Codes 120 and 121 are two separate layouts with separate binding classes. Each
            // accepts only its own tag, so a view carrying the other tab layout's tag throws here
            // instead of receiving the wrong binding.
            case 120:
                if ("layout/layout_download_artwork_tab_frame_0".equals(tag)) {
                    return new LayoutDownloadArtworkTabFrameBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_download_artwork_tab_frame is invalid. Received: ", tag));
            case 121:
                if ("layout/layout_download_artwork_tab_original_0".equals(tag)) {
                    return new LayoutDownloadArtworkTabOriginalBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_download_artwork_tab_original is invalid. Received: ", tag));
            case 122:
                if ("layout/layout_gift_tips_0".equals(tag)) {
                    return new LayoutGiftTipsBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_gift_tips is invalid. Received: ", tag));
            case 123:
                if ("layout/layout_invite_friends_top_0".equals(tag)) {
                    return new LayoutInviteFriendsTopBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_invite_friends_top is invalid. Received: ", tag));
            case 124:
                if ("layout/layout_magic_room_header_0".equals(tag)) {
                    return new LayoutMagicRoomHeaderBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_magic_room_header is invalid. Received: ", tag));
            case 125:
                if ("layout/layout_main_common_toolbar_0".equals(tag)) {
                    return new LayoutMainCommonToolbarBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_main_common_toolbar is invalid. Received: ", tag));
            case 126:
                if ("layout/layout_main_menu_account_task_dot_0".equals(tag)) {
                    return new LayoutMainMenuAccountTaskDotBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_main_menu_account_task_dot is invalid. Received: ", tag));
            case 127:
                if ("layout/layout_main_menu_shop_discounts_0".equals(tag)) {
                    return new LayoutMainMenuShopDiscountsBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_main_menu_shop_discounts is invalid. Received: ", tag));
            case 128:
                if ("layout/layout_newbie_magic_detail_video_0".equals(tag)) {
                    return new LayoutNewbieMagicDetailVideoBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_newbie_magic_detail_video is invalid. Received: ", tag));
            case 129:
                if ("layout/layout_product_foot_0".equals(tag)) {
                    return new LayoutProductFootBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_product_foot is invalid. Received: ", tag));
            case 130:
                if ("layout/layout_product_header_0".equals(tag)) {
                    return new LayoutProductHeaderBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_product_header is invalid. Received: ", tag));
            case 131:
                if ("layout/layout_redraw_strength_hint_0".equals(tag)) {
                    return new LayoutRedrawStrengthHintBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_redraw_strength_hint is invalid. Received: ", tag));
            // Code 132, the highest assigned, is the last case. getDataBinder already routes codes
            // up to 150 to this method, so a layout given code 133 needs a new case here, or the
            // default returns null for it.
            case 132:
                if ("layout/layout_toast_0".equals(tag)) {
                    return new LayoutToastBinding(view, mapperComponent);
                }
                throw new IllegalArgumentException(a_2.e("The tag for layout_toast is invalid. Received: ", tag));
            // Reached for any code not listed above, including 0, negative values and codes 1 to
            // 100 when this method is called directly. Nothing is thrown and the tag is not
            // examined, so null here means "not handled by this method" and not "bad tag".
            default:
                return null;
        }
    }

    /**
     * Entry point for binding a single inflated root view. The layout id chooses the binding
     * class, and the root view's tag must confirm the view came from that layout before anything
     * is built.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // An id missing from layoutCodes yields 0 from SparseIntArray.get. That skips everything
        // below and reaches the final return null, without reading the view's tag.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only positive codes go further. The static block assigns only the values 1 to 132, so
        // this also rejects the 0 returned for unknown ids.
        if (localizedLayoutId > 0) {
            // The tag is read only after the code is known to be positive, so views from layouts
            // this mapper does not handle are never required to carry a tag.
            Object tag = view.getTag();
            // A null tag is rejected for every code from 1 to 132 with this generic
            // RuntimeException, before any switch runs. Without this check, the string comparisons
            // below would report it as an invalid tag for the specific layout instead.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layout codes are dispatched in groups of 50.
            int group = (localizedLayoutId - 1) / 50;
            // Example: code 17 gives (17 - 1) / 50 = 0 and is handled here. Code 75 gives 74 / 50
            // = 1 and goes to the next block. Code 120 gives 119 / 50 = 2 and is passed to
            // createBindingByTag.
            if (group == 0) {
                // Cases 1 to 50. Each one compares the tag with that layout's single registered
                // string and either constructs the matching binding or throws
                // IllegalArgumentException, so for a code in that range this block returns a
                // binding or throws and never returns null.
                switch (localizedLayoutId) {
                    // Example: R.layout.activity_art_upload maps to code 1. With tag
                    // layout/activity_art_upload_0 the result is an ActivityArtUploadBinding. A
                    // tag such as layout/activity_chat_0 on that view throws instead.
                    case 1:
                        if ("layout/activity_art_upload_0".equals(tag)) {
                            return new ActivityArtUploadBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_art_upload is invalid. Received: ", tag));
                    case 2:
                        if ("layout/activity_artwork_creating_0".equals(tag)) {
                            return new ActivityArtworkCreatingBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_artwork_creating is invalid. Received: ", tag));
                    case 3:
                        if ("layout/activity_artwork_item_details_0".equals(tag)) {
                            return new ActivityArtworkItemDetailsBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_artwork_item_details is invalid. Received: ", tag));
                    case 4:
                        if ("layout/activity_artwork_result_details_0".equals(tag)) {
                            return new ActivityArtworkResultDetailsBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_artwork_result_details is invalid. Received: ", tag));
                    case 5:
                        if ("layout/activity_artwork_search_0".equals(tag)) {
                            return new ActivityArtworkSearchBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_artwork_search is invalid. Received: ", tag));
                    case 6:
                        if ("layout/activity_bind_email_0".equals(tag)) {
                            return new ActivityBindEmailBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_bind_email is invalid. Received: ", tag));
                    case 7:
                        if ("layout/activity_change_photo_0".equals(tag)) {
                            return new ActivityChangePhotoBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_change_photo is invalid. Received: ", tag));
                    case 8:
                        if ("layout/activity_chat_0".equals(tag)) {
                            return new ActivityChatBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_chat is invalid. Received: ", tag));
                    case 9:
                        if ("layout/activity_crop_image_0".equals(tag)) {
                            return new ActivityCropImageBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_crop_image is invalid. Received: ", tag));
                    case 10:
                        if ("layout/activity_feedback_0".equals(tag)) {
                            return new ActivityFeedbackBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_feedback is invalid. Received: ", tag));
                    case 11:
                        if ("layout/activity_guide_0".equals(tag)) {
                            return new ActivityGuideBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_guide is invalid. Received: ", tag));
                    case 12:
                        if ("layout/activity_invite_friends_0".equals(tag)) {
                            return new ActivityInviteFriendsBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_invite_friends is invalid. Received: ", tag));
                    case 13:
                        if ("layout/activity_large_picture_0".equals(tag)) {
                            return new ActivityLargePictureBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_large_picture is invalid. Received: ", tag));
                    case 14:
                        if ("layout/activity_login_type_0".equals(tag)) {
                            return new ActivityLoginTypeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_login_type is invalid. Received: ", tag));
                    // The name activity_magci_creating is used exactly as it stands, both in the
                    // tag literal and in the message. Because the comparison is exact, the tag on
                    // the inflated view must use the same spelling.
                    case 15:
                        if ("layout/activity_magci_creating_0".equals(tag)) {
                            return new ActivityMagciCreatingBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_magci_creating is invalid. Received: ", tag));
                    case 16:
                        if ("layout/activity_magic_details_0".equals(tag)) {
                            return new ActivityMagicDetailsBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_magic_details is invalid. Received: ", tag));
                    case 17:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_main is invalid. Received: ", tag));
                    case 18:
                        if ("layout/activity_notice_0".equals(tag)) {
                            return new ActivityNoticeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_notice is invalid. Received: ", tag));
                    case 19:
                        if ("layout/activity_settings_0".equals(tag)) {
                            return new ActivitySettingsBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_settings is invalid. Received: ", tag));
                    case 20:
                        if ("layout/activity_sign_in_0".equals(tag)) {
                            return new ActivitySignInBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_sign_in is invalid. Received: ", tag));
                    case 21:
                        if ("layout/activity_task_center_0".equals(tag)) {
                            return new ActivityTaskCenterBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_task_center is invalid. Received: ", tag));
                    case 22:
                        if ("layout/activity_transaction_0".equals(tag)) {
                            return new ActivityTransactionBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_transaction is invalid. Received: ", tag));
                    case 23:
                        if ("layout/activity_weekly_top_0".equals(tag)) {
                            return new ActivityWeeklyTopBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_weekly_top is invalid. Received: ", tag));
                    case 24:
                        if ("layout/activity_welcome_0".equals(tag)) {
                            return new ActivityWelcomeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for activity_welcome is invalid. Received: ", tag));
                    case 25:
                        if ("layout/dialog_age_limit_0".equals(tag)) {
                            return new DialogAgeLimitBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_age_limit is invalid. Received: ", tag));
                    case 26:
                        if ("layout/dialog_alert_0".equals(tag)) {
                            return new DialogAlertBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_alert is invalid. Received: ", tag));
                    case 27:
                        if ("layout/dialog_art_report_0".equals(tag)) {
                            return new DialogArtReportBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_art_report is invalid. Received: ", tag));
                    case 28:
                        if ("layout/dialog_art_style_0".equals(tag)) {
                            return new DialogArtStyleBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_art_style is invalid. Received: ", tag));
                    case 29:
                        if ("layout/dialog_artwork_failed_0".equals(tag)) {
                            return new DialogArtworkFailedBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_artwork_failed is invalid. Received: ", tag));
                    case 30:
                        if ("layout/dialog_artwork_upload_tips_0".equals(tag)) {
                            return new DialogArtworkUploadTipsBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_artwork_upload_tips is invalid. Received: ", tag));
                    case 31:
                        if ("layout/dialog_chat_more_menu_0".equals(tag)) {
                            return new DialogChatMoreMenuBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_chat_more_menu is invalid. Received: ", tag));
                    case 32:
                        if ("layout/dialog_choose_image_0".equals(tag)) {
                            return new DialogChooseImageBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_choose_image is invalid. Received: ", tag));
                    case 33:
                        if ("layout/dialog_comeback_gift_0".equals(tag)) {
                            return new DialogComebackGiftBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_comeback_gift is invalid. Received: ", tag));
                    case 34:
                        if ("layout/dialog_delete_account_0".equals(tag)) {
                            return new DialogDeleteAccountBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_delete_account is invalid. Received: ", tag));
                    case 35:
                        if ("layout/dialog_download_artwork_0".equals(tag)) {
                            return new DialogDownloadArtworkBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_download_artwork is invalid. Received: ", tag));
                    case 36:
                        if ("layout/dialog_edit_nickname_0".equals(tag)) {
                            return new DialogEditNicknameBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_edit_nickname is invalid. Received: ", tag));
                    case 37:
                        if ("layout/dialog_forget_pwd_0".equals(tag)) {
                            return new DialogForgetPwdBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_forget_pwd is invalid. Received: ", tag));
                    case 38:
                        if ("layout/dialog_invite_code_sure_0".equals(tag)) {
                            return new DialogInviteCodeSureBinding2(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_invite_code_sure is invalid. Received: ", tag));
                    case 39:
                        if ("layout/dialog_magic_video_0".equals(tag)) {
                            return new DialogMagicVideoBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_magic_video is invalid. Received: ", tag));
                    case 40:
                        if ("layout/dialog_prompt_tag_0".equals(tag)) {
                            return new DialogPromptTagBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_prompt_tag is invalid. Received: ", tag));
                    case 41:
                        if ("layout/dialog_purchase_success_0".equals(tag)) {
                            return new DialogPurchaseSuccessBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_purchase_success is invalid. Received: ", tag));
                    case 42:
                        if ("layout/dialog_purchased_welcome_0".equals(tag)) {
                            return new DialogPurchasedWelcomeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_purchased_welcome is invalid. Received: ", tag));
                    case 43:
                        if ("layout/dialog_review_or_feedback_0".equals(tag)) {
                            return new DialogReviewOrFeedbackBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_review_or_feedback is invalid. Received: ", tag));
                    case 44:
                        if ("layout/dialog_subscribe_0".equals(tag)) {
                            return new DialogSubscribeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_subscribe is invalid. Received: ", tag));
                    case 45:
                        if ("layout/dialog_subscribe_success_0".equals(tag)) {
                            return new DialogSubscribeSuccessBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_subscribe_success is invalid. Received: ", tag));
                    case 46:
                        if ("layout/dialog_update_0".equals(tag)) {
                            return new DialogUpdateBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_update is invalid. Received: ", tag));
                    case 47:
                        if ("layout/dialog_vip_alert_0".equals(tag)) {
                            return new DialogVipAlertBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_vip_alert is invalid. Received: ", tag));
                    case 48:
                        if ("layout/dialog_vip_daily_reward_0".equals(tag)) {
                            return new DialogVipDailyRewardBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_vip_daily_reward is invalid. Received: ", tag));
                    case 49:
                        if ("layout/dialog_welcome_0".equals(tag)) {
                            return new DialogWelcomeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for dialog_welcome is invalid. Received: ", tag));
                    // Case 50 is the top of this block. A layout given code 51 or higher belongs
                    // in the group 1 block instead, because (51 - 1) / 50 = 1 never reaches this
                    // switch.
                    case 50:
                        if ("layout/fragment_account_0".equals(tag)) {
                            return new FragmentAccountBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_account is invalid. Received: ", tag));
                    default:
                        return null;
                }
            } else if (group == 1) {
                // Cases 51 to 100, chosen when (code - 1) / 50 is 1. The tag is already known to
                // be non-null here, so a mismatch can only come from a different string or a tag
                // that is not a String.
                switch (localizedLayoutId) {
                    // Example: a fragment_art_history root with tag layout/fragment_art_history_0
                    // arrives with code 51 and gets a FragmentArtHistoryBinding.
                    case 51:
                        if ("layout/fragment_art_history_0".equals(tag)) {
                            return new FragmentArtHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_art_history is invalid. Received: ", tag));
                    case 52:
                        if ("layout/fragment_art_room_0".equals(tag)) {
                            return new FragmentArtRoomBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_art_room is invalid. Received: ", tag));
                    case 53:
                        if ("layout/fragment_artwork_list_0".equals(tag)) {
                            return new FragmentArtworkListBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_artwork_list is invalid. Received: ", tag));
                    case 54:
                        if ("layout/fragment_chat_room_0".equals(tag)) {
                            return new FragmentChatRoomBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_chat_room is invalid. Received: ", tag));
                    case 55:
                        if ("layout/fragment_discover_0".equals(tag)) {
                            return new FragmentDiscoverBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_discover is invalid. Received: ", tag));
                    case 56:
                        if ("layout/fragment_guide_art_room_0".equals(tag)) {
                            return new FragmentGuideArtRoomBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_guide_art_room is invalid. Received: ", tag));
                    case 57:
                        if ("layout/fragment_guide_discover_0".equals(tag)) {
                            return new FragmentGuideDiscoverBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_guide_discover is invalid. Received: ", tag));
                    case 58:
                        if ("layout/fragment_guide_magic_room_0".equals(tag)) {
                            return new FragmentGuideMagicRoomBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_guide_magic_room is invalid. Received: ", tag));
                    case 59:
                        if ("layout/fragment_like_history_0".equals(tag)) {
                            return new FragmentLikeHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_like_history is invalid. Received: ", tag));
                    case 60:
                        if ("layout/fragment_magic_history_0".equals(tag)) {
                            return new FragmentMagicHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_magic_history is invalid. Received: ", tag));
                    case 61:
                        if ("layout/fragment_magic_room_0".equals(tag)) {
                            return new FragmentMagicRoomBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_magic_room is invalid. Received: ", tag));
                    // activity_notice (code 18) and fragment_notice (code 62) are different
                    // layouts handled in different blocks. The prefix is part of the tag, so each
                    // one accepts only its own root view.
                    case 62:
                        if ("layout/fragment_notice_0".equals(tag)) {
                            return new FragmentNoticeBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_notice is invalid. Received: ", tag));
                    case 63:
                        if ("layout/fragment_shop_0".equals(tag)) {
                            return new FragmentShopBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for fragment_shop is invalid. Received: ", tag));
                    case 64:
                        if ("layout/invite_friends_rule_dialog_0".equals(tag)) {
                            return new InviteFriendsRuleDialogBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for invite_friends_rule_dialog is invalid. Received: ", tag));
                    case 65:
                        if ("layout/invite_friends_rule_reward_item_0".equals(tag)) {
                            return new InviteFriendsRuleRewardItemBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for invite_friends_rule_reward_item is invalid. Received: ", tag));
                    case 66:
                        if ("layout/item_art_history_0".equals(tag)) {
                            return new ItemArtHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_art_history is invalid. Received: ", tag));
                    case 67:
                        if ("layout/item_art_report_reason_0".equals(tag)) {
                            return new ItemArtReportReasonBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_art_report_reason is invalid. Received: ", tag));
                    case 68:
                        if ("layout/item_artwork_0".equals(tag)) {
                            return new ItemArtworkBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_artwork is invalid. Received: ", tag));
                    case 69:
                        if ("layout/item_artwork_img_list_0".equals(tag)) {
                            return new ItemArtworkImgListBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_artwork_img_list is invalid. Received: ", tag));
                    case 70:
                        if ("layout/item_artwork_img_thumb_list_0".equals(tag)) {
                            return new ItemArtworkImgThumbListBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_artwork_img_thumb_list is invalid. Received: ", tag));
                    case 71:
                        if ("layout/item_artwork_item_detail_0".equals(tag)) {
                            return new ItemArtworkItemDetailBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_artwork_item_detail is invalid. Received: ", tag));
                    case 72:
                        if ("layout/item_artwork_upload_0".equals(tag)) {
                            return new ItemArtworkUploadBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_artwork_upload is invalid. Received: ", tag));
                    case 73:
                        if ("layout/item_character_0".equals(tag)) {
                            return new ItemCharacterBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_character is invalid. Received: ", tag));
                    case 74:
                        if ("layout/item_chat_bot_sink_0".equals(tag)) {
                            return new ItemChatBotSinkBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_bot_sink is invalid. Received: ", tag));
                    // Codes 75 to 77 are three separate chat message layouts. Each accepts only
                    // its own tag, so a view inflated from item_chat_message_date that reaches
                    // case 75 throws instead of being bound with the wrong class.
                    case 75:
                        if ("layout/item_chat_message_0".equals(tag)) {
                            return new ItemChatMessageBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_message is invalid. Received: ", tag));
                    case 76:
                        if ("layout/item_chat_message_bot_greet_0".equals(tag)) {
                            return new ItemChatMessageBotGreetBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_message_bot_greet is invalid. Received: ", tag));
                    case 77:
                        if ("layout/item_chat_message_date_0".equals(tag)) {
                            return new ItemChatMessageDateBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_message_date is invalid. Received: ", tag));
                    case 78:
                        if ("layout/item_chat_suggestion_0".equals(tag)) {
                            return new ItemChatSuggestionBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_suggestion is invalid. Received: ", tag));
                    case 79:
                        if ("layout/item_chat_suggestion_tab_0".equals(tag)) {
                            return new ItemChatSuggestionTabBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_chat_suggestion_tab is invalid. Received: ", tag));
                    case 80:
                        if ("layout/item_choose_image_0".equals(tag)) {
                            return new ItemChooseImageBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_choose_image is invalid. Received: ", tag));
                    case 81:
                        if ("layout/item_common_date_0".equals(tag)) {
                            return new ItemCommonDateBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_common_date is invalid. Received: ", tag));
                    case 82:
                        if ("layout/item_crop_aspect_ratio_0".equals(tag)) {
                            return new ItemCropAspectRatioBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_crop_aspect_ratio is invalid. Received: ", tag));
                    case 83:
                        if ("layout/item_discover_banner_0".equals(tag)) {
                            return new ItemDiscoverBannerBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_discover_banner is invalid. Received: ", tag));
                    case 84:
                        if ("layout/item_discover_tab_0".equals(tag)) {
                            return new ItemDiscoverTabBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_discover_tab is invalid. Received: ", tag));
                    case 85:
                        if ("layout/item_image_aspect_ratio_0".equals(tag)) {
                            return new ItemImageAspectRatioBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_image_aspect_ratio is invalid. Received: ", tag));
                    case 86:
                        if ("layout/item_image_style_0".equals(tag)) {
                            return new ItemImageStyleBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_image_style is invalid. Received: ", tag));
                    case 87:
                        if ("layout/item_invite_record_0".equals(tag)) {
                            return new ItemInviteRecordBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_invite_record is invalid. Received: ", tag));
                    case 88:
                        if ("layout/item_invite_record_last_0".equals(tag)) {
                            return new ItemInviteRecordLastBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_invite_record_last is invalid. Received: ", tag));
                    case 89:
                        if ("layout/item_large_picture_0".equals(tag)) {
                            return new ItemLargePictureBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_large_picture is invalid. Received: ", tag));
                    case 90:
                        if ("layout/item_magic_history_0".equals(tag)) {
                            return new ItemMagicHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_magic_history is invalid. Received: ", tag));
                    case 91:
                        if ("layout/item_magic_style_0".equals(tag)) {
                            return new ItemMagicStyleBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_magic_style is invalid. Received: ", tag));
                    case 92:
                        if ("layout/item_magic_works_display_list_0".equals(tag)) {
                            return new ItemMagicWorksDisplayListBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_magic_works_display_list is invalid. Received: ", tag));
                    case 93:
                        if ("layout/item_newbie_guide_0".equals(tag)) {
                            return new ItemNewbieGuideBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_newbie_guide is invalid. Received: ", tag));
                    case 94:
                        if ("layout/item_notification_graphic_0".equals(tag)) {
                            return new ItemNotificationGraphicBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_notification_graphic is invalid. Received: ", tag));
                    case 95:
                        if ("layout/item_notification_text_0".equals(tag)) {
                            return new ItemNotificationTextBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_notification_text is invalid. Received: ", tag));
                    case 96:
                        if ("layout/item_product_0".equals(tag)) {
                            return new ItemProductBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_product is invalid. Received: ", tag));
                    case 97:
                        if ("layout/item_prompt_tag_0".equals(tag)) {
                            return new ItemPromptTagBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_prompt_tag is invalid. Received: ", tag));
                    case 98:
                        if ("layout/item_prompt_tag_classify_0".equals(tag)) {
                            return new ItemPromptTagClassifyBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_prompt_tag_classify is invalid. Received: ", tag));
                    case 99:
                        if ("layout/item_prompt_tags_flow_0".equals(tag)) {
                            return new ItemPromptTagsFlowBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_prompt_tags_flow is invalid. Received: ", tag));
                    // Code 100 is the last case in this block. Code 101, the next layout in
                    // sequence, is handled in createBindingByTag.
                    case 100:
                        if ("layout/item_search_history_0".equals(tag)) {
                            return new ItemSearchHistoryBinding(view, mapperComponent);
                        }
                        throw new IllegalArgumentException(a_2.e("The tag for item_search_history is invalid. Received: ", tag));
                    default:
                        return null;
                }
            } else if (group == 2) {
                // Group 2 covers codes 101 to 150. The code and the tag, already known to be
                // non-null, are passed through unchanged, and whatever the helper produces, a
                // binding, null or an exception, becomes this method's result.
                return createBindingByTag(mapperComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached when the layout id has no positive code, in which case the tag was never read,
        // or when the computed group is above 2, which no code from 1 to 132 produces.
        return null;
    }

    /**
     * Variant that takes several root views for one layout. It never builds a binding: every path
     * either returns null or throws, and only the first view in the array is examined.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // The conditions are checked left to right. An empty array returns null before views[0] is
        // touched, an unregistered layout id returns null before any tag is read, and a first view
        // that carries a tag also returns null.
        if (views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Only a non-empty array, a registered layout id and an untagged first view reach this
        // line. The message is the same "view must have a tag" failure that the single-view method
        // raises.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a tag string to a layout resource id, backed by LayoutTags.layoutTags.
     * The first call with a non-null tag reads that field, and that first read is what runs the
     * holder's initializer.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 before the map is touched. An unknown tag makes get return null,
        // which also gives 0, so 0 stands for "no layout" in both cases. The assignment inside the
        // condition keeps the boxed value for the unboxing below only when it is non-null.
        if (tag == null || (tmpVal = LayoutTags.layoutTags.get(tag)) == null) {
            // 0 is not a valid Android resource id, so callers can use it as the not-found result.
            return 0;
        }
        // Unboxing happens only after the null check above, so it cannot throw here. The value is
        // whichever layout id was stored for that tag.
        return tmpVal.intValue();
    }

    /**
     * Lists two other mappers for the data-binding library alongside this one. Each call builds a
     * new list holding new instances, so no mapper object is shared between calls.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two adds below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        // The data-binding library's own base-adapters mapper, named fully qualified because its
        // simple name matches this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The DataBinderMapperImpl of the base package next to this app package. It is a different
        // class from this one despite the shared simple name, so it too is written fully
        // qualified.
        result.add(new com.pelnoren.club.base.DataBinderMapperImpl());
        // The caller receives the list in insertion order: the base-adapters mapper first, then
        // the base package's mapper.
        return result;
    }
}
