package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

/**
 * The swipe speeds that TouchHelper reads when it is attached, as dimen resources.
 */
public class TouchHelperDimens {
    public static int item_touch_helper_swipe_escape_velocity = R.dimen.item_touch_helper_swipe_escape_velocity;
    public static int item_touch_helper_swipe_escape_max_velocity = R.dimen.item_touch_helper_swipe_escape_max_velocity;
}
