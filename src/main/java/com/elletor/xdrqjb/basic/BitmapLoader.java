/*
 * Loads game bitmaps from packaged assets and keeps them in a static map keyed by drawable id, so
 * an id is decoded again only after its entry is removed or its last load gave null. getBitmap is
 * the one path into that map: on a miss it calls loadBitmap, which turns the id into an asset file
 * name through a fixed switch and decodes the stream that CoverActivity.openDecryptedAsset
 * returns. getSeriesBitmap adds a second, caller-owned cache for arrays of frames and fills each
 * slot through getBitmap. registerRecycler gives CacheManager a BitmapRecycler, which recycles a
 * bitmap and drops its map entry when handed its id, so the next getBitmap call for that id
 * decodes it again.
 */
package com.elletor.xdrqjb.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elletor.xdrqjb.CoverActivity;
import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.CacheManager;

import java.io.IOException;
import java.util.HashMap;

/**
 * Represents the Bitmap loader on the memory.
 */
public final class BitmapLoader {

    /**
     * Returns the cached bitmap for a resource id, loading it on first use.
     */
    public static Bitmap getBitmap(Resources res, int resId) {
        // The int is boxed to Integer, matching the keys stored by put below and removed by
        // BitmapRecycler.
        Bitmap b = bitmapCache.get(resId);
        // A miss covers both an id never requested and one whose earlier load gave null. HashMap
        // stores the null through put and get returns null again, so the next call retries the
        // decode instead of keeping the failure.
        if (b == null) {
            // An id with no case in loadBitmap still yields a bitmap, from the fallback asset. An
            // IOException while reading comes back as null, which this method returns to the
            // caller unchanged.
            b = loadBitmap(res, resId);
            // The entry is keyed by the requested id, not the file name, so two ids that resolve
            // to the same file hold separate decoded copies. An unlisted id and
            // R.drawable.waterman3 do this through the default case.
            bitmapCache.put(resId, b);
        }
        // Every caller asking for this id gets the same Bitmap object until BitmapRecycler frees
        // it, so recycling it in one caller recycles it for all of them while the map still
        // returns it.
        return b;
    }
    
    /**
     * Returns frame idx of a series and fills series lazily from the matching entry of resIds.
     * series and resIds are parallel arrays: slot i caches the bitmap for resIds[i], so resIds
     * must be at least as long as series.
     */
    public static Bitmap getSeriesBitmap(Resources res, Bitmap[] series, int[] resIds, int idx, boolean loop) {
        // b is only read after the try block; the compiler accepts this because the catch branch
        // always throws.
        Bitmap b;
        // With loop set the index wraps: for a 5-frame series, idx 7 gives 7 % 5 = 2. Java's %
        // keeps the sign of idx, so idx -3 stays -3 and is clamped to 0 below rather than wrapping
        // to 2. An empty series with loop set throws ArithmeticException from the modulo by zero,
        // and that exception is not wrapped.
        if (loop) {
            idx = idx % series.length;
        } else {
            // Without loop the last frame is held, so for 5 frames idx 9 becomes 4. With an empty
            // series this sets idx to -1, which the check below raises to 0.
            if (idx >= series.length) {
                idx = series.length - 1;
            }
        }
        // After this step idx lies in 0..length-1 for any int input whenever series has at least
        // one slot.
        if (idx < 0) {
            idx = 0;
        }
        // This catch can only be reached with an empty series on the non-loop path, where idx has
        // been forced to 0. The message records both array lengths and the index for that case.
        try {
            b = series[idx];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new BitmapLoadException(
                    "series.len=" + series.length + ";resids.len=" + resIds.length + ";index=" + idx, e);
        }
        // A null slot means this array has not fetched the frame yet, and filling it lets later
        // calls skip the map lookup. BitmapRecycler only removes the map entry and does not clear
        // this slot, so after a recycle event this array keeps returning the recycled object
        // instead of reloading it.
        if (b == null) {
            // If resIds is shorter than series, this fails with a plain
            // ArrayIndexOutOfBoundsException, not a BitmapLoadException.
            b = getBitmap(res, resIds[idx]);
            // The slot takes whatever getBitmap returned. A null from a failed load leaves it
            // null, so the next call for this index tries again.
            series[idx] = b;
        }
        return b;
    }
    
    /**
     * Each call creates a new BitmapRecycler and passes it to CacheManager together with c. The
     * recycler acts on the shared bitmapCache for whatever id it is handed, whichever class it was
     * registered under.
     */
    public static void registerRecycler(Class c) {
        CacheManager.register(c, new BitmapRecycler());
    }
    
    // Maps a drawable id to its asset file and decodes it; null if reading fails.
    private static Bitmap loadBitmap(Resources r, int resId) {
        // res holds an asset file name. The Resources parameter r is used only to reach its
        // AssetManager.
        String res;
        // Every file name repeats its id name with an extension added, except R.drawable.icon.
        // Because the name is passed on as an exact string, a new drawable needs its own case
        // here; without one it loads the fallback image from the default branch and raises no
        // error.
        switch (resId) {
            // The one case whose file name does not follow its id name.
            case R.drawable.icon:
                res = "a.png";
                break;
            // Most entries use .png. This one, c__background, cover, help and the mode1 and mode2
            // _default and _pressed entries use .jpg, and the extension must match the packaged
            // file because the string is used as is.
            case R.drawable.background:
                res = "background.jpg";
                break;
            case R.drawable.background0:
                res = "background0.png";
                break;
            // Frames here are numbered from 1 in both id and file. If such ids are listed in order
            // as resIds for getSeriesBitmap, series slot 0 loads the file numbered 1.
            case R.drawable.badguy1:
                res = "badguy1.png";
                break;
            case R.drawable.badguy2:
                res = "badguy2.png";
                break;
            // Each _star group has an unnumbered entry plus _star1 to _star3. The same four-entry
            // pattern repeats for balcony, bird, c__candy, c__deer, dart, flowerpot and mammal.
            case R.drawable.badguy_star:
                res = "badguy_star.png";
                break;
            case R.drawable.badguy_star1:
                res = "badguy_star1.png";
                break;
            case R.drawable.badguy_star2:
                res = "badguy_star2.png";
                break;
            case R.drawable.badguy_star3:
                res = "badguy_star3.png";
                break;
            case R.drawable.balcony:
                res = "balcony.png";
                break;
            case R.drawable.balcony_star:
                res = "balcony_star.png";
                break;
            case R.drawable.balcony_star1:
                res = "balcony_star1.png";
                break;
            case R.drawable.balcony_star2:
                res = "balcony_star2.png";
                break;
            case R.drawable.balcony_star3:
                res = "balcony_star3.png";
                break;
            case R.drawable.banner:
                res = "banner.png";
                break;
            case R.drawable.bird:
                res = "bird.png";
                break;
            case R.drawable.bird_star:
                res = "bird_star.png";
                break;
            case R.drawable.bird_star1:
                res = "bird_star1.png";
                break;
            case R.drawable.bird_star2:
                res = "bird_star2.png";
                break;
            case R.drawable.bird_star3:
                res = "bird_star3.png";
                break;
            // Numbered groups differ in length: blackhole has five files, boow eight, climb six
            // and stoneman six. When such ids feed getSeriesBitmap with loop set, the frame count
            // sets the wrap point, so idx 5 over the five blackhole ids wraps to slot 0.
            case R.drawable.blackhole1:
                res = "blackhole1.png";
                break;
            case R.drawable.blackhole2:
                res = "blackhole2.png";
                break;
            case R.drawable.blackhole3:
                res = "blackhole3.png";
                break;
            case R.drawable.blackhole4:
                res = "blackhole4.png";
                break;
            case R.drawable.blackhole5:
                res = "blackhole5.png";
                break;
            case R.drawable.boow1:
                res = "boow1.png";
                break;
            case R.drawable.boow2:
                res = "boow2.png";
                break;
            case R.drawable.boow3:
                res = "boow3.png";
                break;
            case R.drawable.boow4:
                res = "boow4.png";
                break;
            case R.drawable.boow5:
                res = "boow5.png";
                break;
            case R.drawable.boow6:
                res = "boow6.png";
                break;
            case R.drawable.boow7:
                res = "boow7.png";
                break;
            case R.drawable.boow8:
                res = "boow8.png";
                break;
            case R.drawable.border:
                res = "border.png";
                break;
            case R.drawable.border1:
                res = "border1.png";
                break;
            case R.drawable.bronze:
                res = "bronze.png";
                break;
            // Buttons come as a base entry plus _default and _pressed entries, each a separate
            // file and a separate cache entry. Loading the base id does not load the other two.
            case R.drawable.btn_help:
                res = "btn_help.png";
                break;
            case R.drawable.btn_help_default:
                res = "btn_help_default.png";
                break;
            case R.drawable.btn_help_pressed:
                res = "btn_help_pressed.png";
                break;
            case R.drawable.btn_more:
                res = "btn_more.png";
                break;
            case R.drawable.btn_more2:
                res = "btn_more2.png";
                break;
            case R.drawable.btn_more2_default:
                res = "btn_more2_default.png";
                break;
            case R.drawable.btn_more2_pressed:
                res = "btn_more2_pressed.png";
                break;
            case R.drawable.btn_more_default:
                res = "btn_more_default.png";
                break;
            case R.drawable.btn_more_pressed:
                res = "btn_more_pressed.png";
                break;
            case R.drawable.btn_play:
                res = "btn_play.png";
                break;
            case R.drawable.btn_play_default:
                res = "btn_play_default.png";
                break;
            case R.drawable.btn_play_pressed:
                res = "btn_play_pressed.png";
                break;
            // The _selector ids also map straight to .png files, so they load as plain bitmaps
            // through this path like any other entry.
            case R.drawable.btn_rate_cancel_selector:
                res = "btn_rate_cancel_selector.png";
                break;
            case R.drawable.btn_rate_rate_selector:
                res = "btn_rate_rate_selector.png";
                break;
            case R.drawable.btn_rate_share_selector:
                res = "btn_rate_share_selector.png";
                break;
            case R.drawable.btn_resume:
                res = "btn_resume.png";
                break;
            case R.drawable.btn_retry:
                res = "btn_retry.png";
                break;
            case R.drawable.btn_retry_default:
                res = "btn_retry_default.png";
                break;
            case R.drawable.btn_retry_pressed:
                res = "btn_retry_pressed.png";
                break;
            case R.drawable.btn_score:
                res = "btn_score.png";
                break;
            case R.drawable.btn_score_default:
                res = "btn_score_default.png";
                break;
            case R.drawable.btn_score_pressed:
                res = "btn_score_pressed.png";
                break;
            case R.drawable.btn_submit:
                res = "btn_submit.png";
                break;
            case R.drawable.btn_submit_default:
                res = "btn_submit_default.png";
                break;
            case R.drawable.btn_submit_pressed:
                res = "btn_submit_pressed.png";
                break;
            // The c__ entries form a parallel set, and several share a name with a plain entry,
            // such as background, border and score50. Each is a different file and a different
            // cache key from its plain counterpart.
            case R.drawable.c__background:
                res = "c__background.jpg";
                break;
            case R.drawable.c__background0:
                res = "c__background0.png";
                break;
            case R.drawable.c__badguy:
                res = "c__badguy.png";
                break;
            case R.drawable.c__badguy_throw:
                res = "c__badguy_throw.png";
                break;
            case R.drawable.c__balloon:
                res = "c__balloon.png";
                break;
            case R.drawable.c__border:
                res = "c__border.png";
                break;
            // This name ends in upper-case .PNG, as does c__gift, and mode1_levelchr_default and
            // mode2_pressed end in .JPG. The string is used as is, so changing its case has to go
            // together with renaming the asset.
            case R.drawable.c__border1:
                res = "c__border1.PNG";
                break;
            case R.drawable.c__candy:
                res = "c__candy.png";
                break;
            case R.drawable.c__candy_star:
                res = "c__candy_star.png";
                break;
            case R.drawable.c__candy_star1:
                res = "c__candy_star1.png";
                break;
            case R.drawable.c__candy_star2:
                res = "c__candy_star2.png";
                break;
            case R.drawable.c__candy_star3:
                res = "c__candy_star3.png";
                break;
            case R.drawable.c__candyjump:
                res = "c__candyjump.png";
                break;
            case R.drawable.c__candyjump1:
                res = "c__candyjump1.png";
                break;
            case R.drawable.c__candyjump2:
                res = "c__candyjump2.png";
                break;
            case R.drawable.c__candyjump3:
                res = "c__candyjump3.png";
                break;
            case R.drawable.c__chrbanner1:
                res = "c__chrbanner1.png";
                break;
            case R.drawable.c__chrbanner2:
                res = "c__chrbanner2.png";
                break;
            case R.drawable.c__christmastree:
                res = "c__christmastree.png";
                break;
            case R.drawable.c__deer1:
                res = "c__deer1.png";
                break;
            case R.drawable.c__deer2:
                res = "c__deer2.png";
                break;
            case R.drawable.c__deer3:
                res = "c__deer3.png";
                break;
            case R.drawable.c__deer4:
                res = "c__deer4.png";
                break;
            case R.drawable.c__deer5:
                res = "c__deer5.png";
                break;
            case R.drawable.c__deer6:
                res = "c__deer6.png";
                break;
            case R.drawable.c__deer_star:
                res = "c__deer_star.png";
                break;
            case R.drawable.c__deer_star1:
                res = "c__deer_star1.png";
                break;
            case R.drawable.c__deer_star2:
                res = "c__deer_star2.png";
                break;
            case R.drawable.c__deer_star3:
                res = "c__deer_star3.png";
                break;
            case R.drawable.c__gift:
                res = "c__gift.PNG";
                break;
            case R.drawable.c__ice:
                res = "c__ice.png";
                break;
            case R.drawable.c__icon_balloon:
                res = "c__icon_balloon.png";
                break;
            case R.drawable.c__icon_candy:
                res = "c__icon_candy.png";
                break;
            case R.drawable.c__icon_deer:
                res = "c__icon_deer.png";
                break;
            case R.drawable.c__icon_snowball:
                res = "c__icon_snowball.png";
                break;
            case R.drawable.c__lightsline1:
                res = "c__lightsline1.png";
                break;
            case R.drawable.c__lightsline2:
                res = "c__lightsline2.png";
                break;
            case R.drawable.c__lightsline3:
                res = "c__lightsline3.png";
                break;
            case R.drawable.c__manwithshell1:
                res = "c__manwithshell1.png";
                break;
            case R.drawable.c__manwithshell2:
                res = "c__manwithshell2.png";
                break;
            case R.drawable.c__manwithshell3:
                res = "c__manwithshell3.png";
                break;
            case R.drawable.c__manwithshell4:
                res = "c__manwithshell4.png";
                break;
            case R.drawable.c__manwithshell5:
                res = "c__manwithshell5.png";
                break;
            case R.drawable.c__manwithshell6:
                res = "c__manwithshell6.png";
                break;
            case R.drawable.c__mist1:
                res = "c__mist1.png";
                break;
            case R.drawable.c__mist2:
                res = "c__mist2.png";
                break;
            case R.drawable.c__mist3:
                res = "c__mist3.png";
                break;
            case R.drawable.c__mist4:
                res = "c__mist4.png";
                break;
            case R.drawable.c__mist5:
                res = "c__mist5.png";
                break;
            case R.drawable.c__mist6:
                res = "c__mist6.png";
                break;
            // These frames put an underscore before the number, as tv_wave_1 to tv_wave_4 do, and
            // the file name copies that form.
            case R.drawable.c__ninjajump_1:
                res = "c__ninjajump_1.png";
                break;
            case R.drawable.c__ninjajump_2:
                res = "c__ninjajump_2.png";
                break;
            case R.drawable.c__ninjajump_3:
                res = "c__ninjajump_3.png";
                break;
            case R.drawable.c__ninjajump_4:
                res = "c__ninjajump_4.png";
                break;
            case R.drawable.c__score200:
                res = "c__score200.png";
                break;
            case R.drawable.c__score300:
                res = "c__score300.png";
                break;
            case R.drawable.c__score50:
                res = "c__score50.png";
                break;
            case R.drawable.c__shell_chr1:
                res = "c__shell_chr1.png";
                break;
            case R.drawable.c__shell_chr2:
                res = "c__shell_chr2.png";
                break;
            case R.drawable.c__shell_chr3:
                res = "c__shell_chr3.png";
                break;
            case R.drawable.c__shell_chr4:
                res = "c__shell_chr4.png";
                break;
            case R.drawable.c__snowball:
                res = "c__snowball.png";
                break;
            case R.drawable.c__snowball_bang1:
                res = "c__snowball_bang1.png";
                break;
            case R.drawable.c__snowball_bang2:
                res = "c__snowball_bang2.png";
                break;
            case R.drawable.c__snowball_bang3:
                res = "c__snowball_bang3.png";
                break;
            case R.drawable.c__snowball_bang4:
                res = "c__snowball_bang4.png";
                break;
            case R.drawable.c__snowball_bang5:
                res = "c__snowball_bang5.png";
                break;
            case R.drawable.c__snowball_bang6:
                res = "c__snowball_bang6.png";
                break;
            case R.drawable.c__snowball_bang7:
                res = "c__snowball_bang7.png";
                break;
            case R.drawable.c__transcandyman:
                res = "c__transcandyman.png";
                break;
            case R.drawable.c__transdeerman1:
                res = "c__transdeerman1.png";
                break;
            case R.drawable.c__transdeerman2:
                res = "c__transdeerman2.png";
                break;
            case R.drawable.c__transdeerman3:
                res = "c__transdeerman3.png";
                break;
            case R.drawable.c__transdeerman4:
                res = "c__transdeerman4.png";
                break;
            case R.drawable.c__transdeerman5:
                res = "c__transdeerman5.png";
                break;
            case R.drawable.c__transdeerman6:
                res = "c__transdeerman6.png";
                break;
            case R.drawable.c__transdeerman7:
                res = "c__transdeerman7.png";
                break;
            case R.drawable.c__transdeerman8:
                res = "c__transdeerman8.png";
                break;
            case R.drawable.c__transdeerman9:
                res = "c__transdeerman9.png";
                break;
            case R.drawable.c__transdeerman_jump:
                res = "c__transdeerman_jump.png";
                break;
            case R.drawable.c__transsnowballman1:
                res = "c__transsnowballman1.png";
                break;
            case R.drawable.c__transsnowballman2:
                res = "c__transsnowballman2.png";
                break;
            case R.drawable.c__transsnowballman3:
                res = "c__transsnowballman3.png";
                break;
            case R.drawable.c__transsnowballman4:
                res = "c__transsnowballman4.png";
                break;
            case R.drawable.c__transsnowballman5:
                res = "c__transsnowballman5.png";
                break;
            case R.drawable.c__transsnowballman6:
                res = "c__transsnowballman6.png";
                break;
            case R.drawable.climb1:
                res = "climb1.png";
                break;
            case R.drawable.climb2:
                res = "climb2.png";
                break;
            case R.drawable.climb3:
                res = "climb3.png";
                break;
            case R.drawable.climb4:
                res = "climb4.png";
                break;
            case R.drawable.climb5:
                res = "climb5.png";
                break;
            case R.drawable.climb6:
                res = "climb6.png";
                break;
            case R.drawable.clothesline1:
                res = "clothesline1.png";
                break;
            case R.drawable.clothesline2:
                res = "clothesline2.png";
                break;
            case R.drawable.clothesline3:
                res = "clothesline3.png";
                break;
            case R.drawable.cover:
                res = "cover.jpg";
                break;
            case R.drawable.current:
                res = "current.png";
                break;
            case R.drawable.dart:
                res = "dart.png";
                break;
            case R.drawable.dart_star:
                res = "dart_star.png";
                break;
            case R.drawable.dart_star1:
                res = "dart_star1.png";
                break;
            case R.drawable.dart_star2:
                res = "dart_star2.png";
                break;
            case R.drawable.dart_star3:
                res = "dart_star3.png";
                break;
            case R.drawable.dialog_btn_submit_selector:
                res = "dialog_btn_submit_selector.png";
                break;
            case R.drawable.falldown1:
                res = "falldown1.png";
                break;
            case R.drawable.falldown2:
                res = "falldown2.png";
                break;
            case R.drawable.fireman1:
                res = "fireman1.png";
                break;
            case R.drawable.fireman2:
                res = "fireman2.png";
                break;
            case R.drawable.fireman3:
                res = "fireman3.png";
                break;
            case R.drawable.fireman4:
                res = "fireman4.png";
                break;
            case R.drawable.flowerpot:
                res = "flowerpot.png";
                break;
            case R.drawable.flowerpot_star:
                res = "flowerpot_star.png";
                break;
            case R.drawable.flowerpot_star1:
                res = "flowerpot_star1.png";
                break;
            case R.drawable.flowerpot_star2:
                res = "flowerpot_star2.png";
                break;
            case R.drawable.flowerpot_star3:
                res = "flowerpot_star3.png";
                break;
            case R.drawable.game_stop_icon:
                res = "game_stop_icon.png";
                break;
            case R.drawable.gold:
                res = "gold.png";
                break;
            case R.drawable.help:
                res = "help.jpg";
                break;
            case R.drawable.icon_backlight:
                res = "icon_backlight.png";
                break;
            case R.drawable.icon_bird:
                res = "icon_bird.png";
                break;
            case R.drawable.icon_dart:
                res = "icon_dart.png";
                break;
            case R.drawable.icon_mammal:
                res = "icon_mammal.png";
                break;
            case R.drawable.jump1:
                res = "jump1.png";
                break;
            case R.drawable.jump2:
                res = "jump2.png";
                break;
            case R.drawable.jump3:
                res = "jump3.png";
                break;
            case R.drawable.jump4:
                res = "jump4.png";
                break;
            case R.drawable.mammal1:
                res = "mammal1.png";
                break;
            case R.drawable.mammal2:
                res = "mammal2.png";
                break;
            case R.drawable.mammal3:
                res = "mammal3.png";
                break;
            case R.drawable.mammal4:
                res = "mammal4.png";
                break;
            case R.drawable.mammal_star:
                res = "mammal_star.png";
                break;
            case R.drawable.mammal_star1:
                res = "mammal_star1.png";
                break;
            case R.drawable.mammal_star2:
                res = "mammal_star2.png";
                break;
            case R.drawable.mammal_star3:
                res = "mammal_star3.png";
                break;
            case R.drawable.mode1_levelchr:
                res = "mode1_levelchr.png";
                break;
            case R.drawable.mode1_levelchr_default:
                res = "mode1_levelchr_default.JPG";
                break;
            case R.drawable.mode1_levelchr_pressed:
                res = "mode1_levelchr_pressed.jpg";
                break;
            case R.drawable.mode1_levelcity:
                res = "mode1_levelcity.png";
                break;
            case R.drawable.mode1_levelcity_default:
                res = "mode1_levelcity_default.jpg";
                break;
            case R.drawable.mode1_levelcity_pressed:
                res = "mode1_levelcity_pressed.jpg";
                break;
            case R.drawable.mode2:
                res = "mode2.png";
                break;
            case R.drawable.mode2_default:
                res = "mode2_default.jpg";
                break;
            case R.drawable.mode2_pressed:
                res = "mode2_pressed.JPG";
                break;
            case R.drawable.mode_btn_bg:
                res = "mode_btn_bg.png";
                break;
            case R.drawable.mode_btn_bg_selected:
                res = "mode_btn_bg_selected.png";
                break;
            case R.drawable.mode_spinner:
                res = "mode_spinner.png";
                break;
            case R.drawable.music_off:
                res = "music_off.png";
                break;
            case R.drawable.music_on:
                res = "music_on.png";
                break;
            case R.drawable.my_score_tip:
                res = "my_score_tip.png";
                break;
            case R.drawable.pic:
                res = "pic.png";
                break;
            case R.drawable.r_dlg_cancel:
                res = "r_dlg_cancel.png";
                break;
            case R.drawable.r_dlg_download:
                res = "r_dlg_download.png";
                break;
            // The s group runs s0 to s9, starting at 0 unlike the groups numbered from 1. With
            // these ids in order as resIds, slot i loads si.png.
            case R.drawable.s0:
                res = "s0.png";
                break;
            case R.drawable.s1:
                res = "s1.png";
                break;
            case R.drawable.s2:
                res = "s2.png";
                break;
            case R.drawable.s3:
                res = "s3.png";
                break;
            case R.drawable.s4:
                res = "s4.png";
                break;
            case R.drawable.s5:
                res = "s5.png";
                break;
            case R.drawable.s6:
                res = "s6.png";
                break;
            case R.drawable.s7:
                res = "s7.png";
                break;
            case R.drawable.s8:
                res = "s8.png";
                break;
            case R.drawable.s9:
                res = "s9.png";
                break;
            case R.drawable.score200:
                res = "score200.png";
                break;
            case R.drawable.score300:
                res = "score300.png";
                break;
            case R.drawable.score50:
                res = "score50.png";
                break;
            case R.drawable.score_current:
                res = "score_current.png";
                break;
            case R.drawable.score_header_bg:
                res = "score_header_bg.png";
                break;
            case R.drawable.score_list_bg:
                res = "score_list_bg.png";
                break;
            case R.drawable.score_mode_bg:
                res = "score_mode_bg.png";
                break;
            case R.drawable.score_name:
                res = "score_name.png";
                break;
            case R.drawable.scoreboard:
                res = "scoreboard.png";
                break;
            case R.drawable.share_r:
                res = "share_r.png";
                break;
            case R.drawable.shell:
                res = "shell.png";
                break;
            case R.drawable.shell_empty:
                res = "shell_empty.png";
                break;
            case R.drawable.showme_bg:
                res = "showme_bg.png";
                break;
            case R.drawable.silver:
                res = "silver.png";
                break;
            case R.drawable.stoneman1:
                res = "stoneman1.png";
                break;
            case R.drawable.stoneman2:
                res = "stoneman2.png";
                break;
            case R.drawable.stoneman3:
                res = "stoneman3.png";
                break;
            case R.drawable.stoneman4:
                res = "stoneman4.png";
                break;
            case R.drawable.stoneman5:
                res = "stoneman5.png";
                break;
            case R.drawable.stoneman6:
                res = "stoneman6.png";
                break;
            case R.drawable.title_gameover:
                res = "title_gameover.png";
                break;
            case R.drawable.tv:
                res = "tv.png";
                break;
            case R.drawable.tv_wave_1:
                res = "tv_wave_1.png";
                break;
            case R.drawable.tv_wave_2:
                res = "tv_wave_2.png";
                break;
            case R.drawable.tv_wave_3:
                res = "tv_wave_3.png";
                break;
            case R.drawable.tv_wave_4:
                res = "tv_wave_4.png";
                break;
            // waterman3.png is also the file used by the fallback branch below.
            case R.drawable.waterman1:
                res = "waterman1.png";
                break;
            case R.drawable.waterman2:
                res = "waterman2.png";
                break;
            case R.drawable.waterman3:
                res = "waterman3.png";
                break;
            // Any id not listed, including ids of other resource types, takes this branch and gets
            // the waterman3.png image rather than an error. A missing case therefore shows up only
            // as a wrong picture.
            default:
                res = "waterman3.png";
        }
        // result starts as null, so an IOException leaves the method returning null rather than
        // throwing.
        Bitmap result = null;
        // An IOException from opening or reading the asset is caught and discarded, and result
        // keeps its null.
        try {
            // The asset name goes through CoverActivity.openDecryptedAsset with this Resources
            // object's AssetManager. BitmapFactory.decodeStream then builds the bitmap from the
            // returned stream and gives null for data it cannot decode.
            result = BitmapFactory.decodeStream(CoverActivity.openDecryptedAsset(r.getAssets(), res));
        } catch (IOException e) {
        }
        // A read failure and undecodable data both end as null here. getBitmap stores that null,
        // which forces a retry on its next call for the same id.
        return result;
    }
    
    // Loaded bitmaps keyed by drawable resource id.
    static HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

}
