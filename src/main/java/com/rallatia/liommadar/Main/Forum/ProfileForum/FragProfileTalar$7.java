package com.rallatia.liommadar.Main.Forum.ProfileForum;

import android.content.Intent;

import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar._Core.respons.ProfileTalar.ProfileResult;

/**
 * Callback for choosing the profile header image. Every path sets frag.chooseType to "header"
 * before launching, so the later activity result is handled as a header.
 */
class FragProfileTalar$7
  implements IChooseFile
{
  final FragProfileTalar frag;
  final ProfileResult profile;
  
  FragProfileTalar$7(FragProfileTalar frag, ProfileResult profile)
  {
    this.frag = frag;
    this.profile = profile;
  }
  
  public void chooseFile()
  {
    // With no header on record, the gallery opens without the approval check.
    if (this.profile.getHeader() == null)
    {
      this.frag.chooseType = "header";
      Intent intent = new Intent("android.intent.action.PICK");
      intent.setType("image/*");
      // Request code 1 identifies this gallery pick in the fragment's result handler.
      this.frag.startActivityForResult(intent, 1);
      return;
    }
    // a previously sent header image has to be approved before another one can be picked
    if (this.profile.getHeader().getStatus() == 0)
    {
      MainActivity.getGlobal().showSnackBar("reject", "ابتدا باید تصویر هدر ارسال شده تایید شود", 1500);
      return;
    }
    this.frag.chooseType = "header";
    Intent intent = new Intent("android.intent.action.PICK");
    intent.setType("image/*");
    this.frag.startActivityForResult(intent, 1);
  }
  
  /**
   * The camera path skips the approval check that chooseFile applies.
   */
  public void chooseImageFromCamera()
  {
    this.frag.chooseType = "header";
    this.frag.dispatchTakePictureIntent();
  }
}
