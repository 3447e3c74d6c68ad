/*
 * Holds the credentials set by init and one result listener per capture screen. Each start method
 * first stores its listener in the matching field, then opens the screen through StartUtlis from
 * the stored Application, so init must have run before any start call or navigation fails on a
 * null context. Each listener field holds only the latest caller: starting the same flow again
 * replaces the earlier listener, and the screens read these fields to deliver their results.
 */
package com.garvorix.max_library.base

import android.app.Application
import com.garvorix.max_library.bank_card.BankCardActivity
import com.garvorix.max_library.bank_receipt.BankReciptDisplayActivity
import com.garvorix.max_library.bank_receipt.BankReciptScanActivity
import com.garvorix.max_library.business_license.BusinessLicenseActivity
import com.garvorix.max_library.businessconnect.BusinessConnectActivity
import com.garvorix.max_library.car_certificate.CarCertificateActivity
import com.garvorix.max_library.car_driver.CarDriverActivity
import com.garvorix.max_library.car_plate.CarPlateActivity
import com.garvorix.max_library.car_vin.CarVinActivity
import com.garvorix.max_library.card.CardActivity
import com.garvorix.max_library.carverify.CarIdScanActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.driving.CarDrivingActivity
import com.garvorix.max_library.idcard.IdCardActivity
import com.garvorix.max_library.idverifyFromh5.IdInputInfoActivity
import com.garvorix.max_library.interfaces.*
import com.garvorix.max_library.livecheck.LiveCheckActivity
import com.garvorix.max_library.netlist_other.NetOtherSacnActivity
import com.garvorix.max_library.receipt.ReceiptSacnActivity
import com.garvorix.max_library.receipt_multiple.ReceiptSacnMultipleActivity

/**
 * Entry of the library: init once with the credentials, then start a screen with the listener that
 * receives its result.
 */
object GarvoRixMax {
    /**
     * Set by init; StartUtlis.navigation() dereferences it with !!, so a start call before init
     * throws.
     */
    @JvmField var context: Application? = null
    /**
     * Stored as given; null is accepted for either token.
     */
    @JvmField var token: String? = null
    @JvmField var gaussToken: String? = null
    /**
     * Empty until init; CarIdScanActivity sends platformNo with each OCR request.
     */
    @JvmField var platformNo: String = ""
    @JvmField var outside_no: String = ""
    /** RSA private key (PKCS#8, Base64) that signs the liveness charge. */
    @JvmField var privateKey: String = ""

    /**
     * Each listener field keeps its last listener until a later start call replaces it.
     */
    @JvmField var idcard: IdcardResulData? = null
    @JvmField var liveListener: LiveDetectionResultData? = null
    @JvmField var authentication: AuthenticationListener? = null
    @JvmField var MVRC: CarMVRCResult? = null
    @JvmField var carDriving: CarDrivingLinstener? = null
    @JvmField var carDriver: CarDriverLinstener? = null
    @JvmField var carCertificateLinstener: CarCertificateLinstener? = null
    @JvmField var cardLinstener: CardLinstener? = null
    @JvmField var bankCardLinstener: BankCardLinstener? = null
    @JvmField var businessLicenseLinstener: BusinessLicenseLinstener? = null
    @JvmField var carPlateLinstener: CarPlateLinstener? = null
    @JvmField var carVinLinstener: CarVinLinstener? = null
    @JvmField var receiptLinstener: ReceiptLinstener? = null
    @JvmField var receiptMultipleLinstener: ReceiptMultipleLinstener? = null
    @JvmField var bankOcrLinstener: BankLinstener? = null

    /**
     * Overwrites every credential on each call, so a second init replaces all of them; listeners
     * are left untouched.
     */
    @JvmStatic
    fun init(app: Application, token: String?, gaussToken: String?, platformNo: String, outside_no: String, privateKey: String) {
        // Keeping the Application lets screens start from any caller, with StartUtlis adding the
        // new-task flag this needs.
        context = app
        this.token = token
        this.gaussToken = gaussToken
        this.platformNo = platformNo
        this.outside_no = outside_no
        this.privateKey = privateKey
    }

    /**
     * Returns the same value as the gaussToken field, for Java callers that want a getter.
     */
    @JvmStatic
    fun getGaussToken(): String? = gaussToken

    /** Name + ID number input, then liveness, then the real-name check; result to [authentication]. */
    @JvmStatic
    fun startIdVerify() = StartUtlis.build(IdInputInfoActivity::class.java).navigation()

    /**
     * The listener is stored before the screen opens, so it is in place however quickly the flow
     * reports back.
     */
    @JvmStatic
    fun startIdVerify(listener: AuthenticationListener) {
        authentication = listener
        // Delegates to the no-argument overload, which opens the input screen without touching the
        // listener.
        startIdVerify()
    }

    /** Same input screen, then the H5 verification page. */
    @JvmStatic
    fun startIdVerifyWeb() = StartUtlis.build(IdInputInfoActivity::class.java).putBoolean("isH5", true).navigation()

    /**
     * Each start method from here on follows one pattern: store the listener, then open the screen
     * from the application context as a new task.
     */
    @JvmStatic
    fun startLiveCheck(listener: LiveDetectionResultData) {
        // A second call replaces the first listener, so only the most recent caller hears the
        // result.
        liveListener = listener
        StartUtlis.build(LiveCheckActivity::class.java).navigation()
    }

    @JvmStatic
    fun startIdCard(listener: IdcardResulData) {
        idcard = listener
        StartUtlis.build(IdCardActivity::class.java).navigation()
    }

    /**
     * The driving, driver, certificate, card, bank card, business licence, plate and VIN screens
     * each have their own listener field, so different flows can be pending at once without
     * overwriting each other.
     */
    @JvmStatic
    fun startCarDriving(listener: CarDrivingLinstener) {
        carDriving = listener
        StartUtlis.build(CarDrivingActivity::class.java).navigation()
    }

    @JvmStatic
    fun startCarDriver(listener: CarDriverLinstener) {
        carDriver = listener
        StartUtlis.build(CarDriverActivity::class.java).navigation()
    }

    @JvmStatic
    fun startCarCertificate(listener: CarCertificateLinstener) {
        carCertificateLinstener = listener
        StartUtlis.build(CarCertificateActivity::class.java).navigation()
    }

    @JvmStatic
    fun startCard(listener: CardLinstener) {
        cardLinstener = listener
        StartUtlis.build(CardActivity::class.java).navigation()
    }

    @JvmStatic
    fun startBankCard(listener: BankCardLinstener) {
        bankCardLinstener = listener
        StartUtlis.build(BankCardActivity::class.java).navigation()
    }

    @JvmStatic
    fun startBusinessLicense(listener: BusinessLicenseLinstener) {
        businessLicenseLinstener = listener
        StartUtlis.build(BusinessLicenseActivity::class.java).navigation()
    }

    @JvmStatic
    fun startCarPlate(listener: CarPlateLinstener) {
        carPlateLinstener = listener
        StartUtlis.build(CarPlateActivity::class.java).navigation()
    }

    @JvmStatic
    fun startCarVin(listener: CarVinLinstener) {
        carVinLinstener = listener
        StartUtlis.build(CarVinActivity::class.java).navigation()
    }

    /** Motor vehicle registration certificate (机动车登记证); result to [MVRC]. */
    @JvmStatic
    fun startCarMVRC(listener: CarMVRCResult) {
        MVRC = listener
        StartUtlis.build(CarIdScanActivity::class.java).navigation()
    }

    @JvmStatic
    fun startReceipt(listener: ReceiptLinstener) {
        receiptLinstener = listener
        StartUtlis.build(ReceiptSacnActivity::class.java).navigation()
    }

    /** invoiceToken / deviceId are the credentials of the invoice platform that keeps the results. */
    @JvmStatic
    fun startReceiptMultiple(listener: ReceiptMultipleLinstener, invoiceToken: String, deviceId: String) {
        // invoiceToken and deviceId travel as the 'token' and 'device_id' extras, not as
        // credential fields, so they apply to this one launch only.
        receiptMultipleLinstener = listener
        StartUtlis.build(ReceiptSacnMultipleActivity::class.java)
            .putString("token", invoiceToken).putString("device_id", deviceId).navigation()
    }

    @JvmStatic
    fun startBankReceipt(listener: BankLinstener) {
        // bankOcrLinstener is shared with startBankReceiptFromImage, so whichever of the two ran
        // last owns the listener.
        bankOcrLinstener = listener
        StartUtlis.build(BankReciptScanActivity::class.java).navigation()
    }

    /** Bank receipt from a picture picked in the gallery. */
    @JvmStatic
    fun startBankReceiptFromImage(listener: BankLinstener) {
        // BankReciptDisplayActivity calls this listener on success only; its error path shows a
        // dialog instead.
        bankOcrLinstener = listener
        StartUtlis.build(BankReciptDisplayActivity::class.java).navigation()
    }

    /** Generic OCR with a display screen; title "发票OCR" or "银行回单". */
    @JvmStatic
    fun startOtherOcr(title: String) = StartUtlis.build(NetOtherSacnActivity::class.java).putString("title", title).navigation()

    /** The service's contact form. */
    @JvmStatic
    fun startBusinessConnect() = StartUtlis.build(BusinessConnectActivity::class.java).navigation()
}
