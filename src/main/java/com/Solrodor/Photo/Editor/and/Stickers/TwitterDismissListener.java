/*
 * Closes the alert saying Twitter is not installed. Nothing is shared, and the choice has already
 * been counted.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class TwitterDismissListener implements DialogInterface.OnClickListener {



    

    
    final ShareChoiceListener shareChoiceListener;
    
    TwitterDismissListener(ShareChoiceListener listener){
    	this.shareChoiceListener = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
