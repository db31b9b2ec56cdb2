/*
 * Stand-in for the androidx app's server (the /wvideoServer API): state and answers.
 */
package cn.elletix.petxin.stub;

final class NewApi {
    private NewApi() {
    }

    static void register(Backend backend) {
    }
}
