/*
 * Closes the alert saying Facebook is not installed. Nothing is shared, and the share choice has
 * already been counted.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class FacebookDismissListener implements DialogInterface.OnClickListener {


  

    
    final ShareChoiceListener shareChoiceListener;
    
    FacebookDismissListener(ShareChoiceListener listener){
    	this.shareChoiceListener = listener;
    }
    

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
