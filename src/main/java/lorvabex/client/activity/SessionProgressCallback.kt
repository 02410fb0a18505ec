package lorvabex.client.activity

import core.LoaderUtils

/** Shows the loader while the ARN list request runs. */
class SessionProgressCallback(private val activity: TransferHoldingActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // The loader follows the flag: true shows it, false hides it.
        if (loading) LoaderUtils.show(activity) else LoaderUtils.hide()
    }
}
