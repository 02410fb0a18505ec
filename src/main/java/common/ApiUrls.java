/*
 * Holds the server's endpoint paths as constants in one class that cannot be instantiated. Because
 * they are compile-time constants, Java copies their values into each class that uses them, so a
 * changed path needs those callers rebuilt too.
 */
package common;

/**
 * The server's paths, each put after "https://" + host + base path. A path that the caller
 * extends with "key=value" pairs ends in "?".
 */
public final class ApiUrls {
    public static final String LOGIN_PATH = "/session/login?";
    public static final String BROKER_PATH = "/session/broker";
    public static final String VERIFY_OTP_PATH = "/otp/verify";
    public static final String RESEND_OTP_PATH = "/otp/resend";
    public static final String BSE_ORDERS = "/orders/bse?";
    /**
     * OrdersFragment appends type, fromDate, toDate and selectedUser, for example
     * /orders/nse?type=t&fromDate=&toDate=&selectedUser=u.
     */
    public static final String NSE_ORDERS = "/orders/nse?";
    /**
     * FundListFragment appends only selectedUser, so the query starts right after the question
     * mark.
     */
    public static final String FUND_LIST = "/funds?";
    public static final String ORDER_STATUS = "/orders/status";
    public static final String PAYMENT_LOOPBACK = "/orders/payment/done";
    public static final String ORDER_PAYMENT = "/orders/payment";
    public static final String BROKER_ORDER_PAYMENT = "/broker/orders/payment";
    public static final String UPLOAD_MANDATE = "/mandates/bse/upload?";
    public static final String ACTIVATE_MANDATES_BSE = "/mandates/bse/activate?";
    public static final String mandateListPath = "/mandates/nse/file?";
    public static final String createMandatePath = "/mandates/nse/create";
    /**
     * ViewClickHandler uses this path with no query for both PDF and image uploads.
     */
    public static final String uploadPath = "/files/upload";
    public static final String brokerExchangeUrl = "/broker/transfer/exchange?";
    public static final String clientExchangeUrl = "/transfer/exchange?";
    public static final String brokerSchemeUrl = "/broker/transfer/schemes?";
    public static final String clientSchemeUrl = "/transfer/schemes?";
    public static final String ACCOUNT_TYPES = "/bank/accountTypes";
    public static final String BANK_LIST = "/bank/list";
    public static final String IFSC_DETAILS = "/bank/ifsc?";
    public static final String ADD_BANK = "/bank/add";
    public static final String UPLOAD_BANK_PROOF = "/bank/proof";
    public static final String NSE_BANK_LIST = "/bank/nse/file?";
    public static final String NSE_BANK_DOWNLOAD = "/bank/nse/download?";
    public static final String ONBOARDING = "/onboarding";
    public static final String ONBOARDING_DOCUMENT = "/onboarding/document";
    public static final String ONBOARDING_ITEMS = "/onboarding/items";
    public static final String transferUrl = "/transfer/submit";
    public static final String MANDATE_LIST = "/mandates?";
    public static final String MANDATE_FORM = "/mandates/form?";
    public static final String NSE_MANDATE_AUTH = "/mandates/nse/authenticate?";
    public static final String BSE_MANDATE = "/mandates/bse/register";
    public static final String NSE_MANDATE = "/mandates/nse/register";
    public static final String NSE_MANDATE_LINK = "/mandates/nse/link?";
    public static final String MFU_MANDATE = "/mandates/mfu/register";
    public static final String MFU_MANDATE_LINK = "/mandates/mfu/link?";

    /**
     * The private constructor keeps the class from being instantiated; only its constants are
     * used.
     */
    private ApiUrls() {
    }
}
