// Stand-in for OkGo 3's com.lzy.okgo.model.Progress; the code only names the type (in
// AbsCallback.uploadProgress overrides).
package com.lzy.okgo.model;

public class Progress {
}
