// Stand-in for the unserved VisaNet payment SDK: its transition animations and loading view id, mapped to platform resources.
package lib.visanet.com.pe.visanetlib

object R {
    object anim {
        const val anim_visanet_growing_in = android.R.anim.fade_in
        const val anim_visanet_growing_out = android.R.anim.fade_out
    }

    object id {
        /** The text view of android.R.layout.simple_list_item_1, the authorization screen's layout. */
        const val loading_view = android.R.id.text1
    }
}
