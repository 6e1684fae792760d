// Stand-in for the lzy imagepicker ImageItem (the app only names the type).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
