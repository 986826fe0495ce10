/*
 * Extends FileProvider without adding anything, so it inherits all of its file-sharing behavior.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ_fabu;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider{

}
