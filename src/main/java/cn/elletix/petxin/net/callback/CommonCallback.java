/*
 * Supplies empty upload-progress handling and a pass-through onFinish, so anonymous subclasses
 * such as the one in AdjustDetailViewModel mostly need only onSuccess.
 */
package cn.elletix.petxin.net.callback;

import com.lzy.okgo.model.Progress;

public abstract class CommonCallback<T> extends JsonCallback<T> {

    @Override
    public void onFinish() {
        super.onFinish();

    }

    @Override
    public void uploadProgress(Progress progress) {

    }
}
