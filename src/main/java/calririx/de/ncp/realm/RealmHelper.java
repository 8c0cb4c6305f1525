/*
 * Maps the app's plain User, Address, Company and Credit objects to Realm objects and back, and
 * writes them to the default Realm. The static field realm is set only by the constructor, so
 * getInstance must have run before any method that uses it. Writes use either a beginTransaction
 * and commitTransaction pair or executeTransaction. The update methods change a managed RealmUser
 * in place, such as the one getUser returns.
 */
package calririx.de.ncp.realm;

import io.realm.Realm;

import calririx.de.ncp.pojo.Address;
import calririx.de.ncp.pojo.Company;
import calririx.de.ncp.pojo.Credit;
import calririx.de.ncp.pojo.CreditValue;
import calririx.de.ncp.pojo.User;

public class RealmHelper {

    /**
     * Realm instances are bound to the thread that opened them, so callers should stay on the
     * thread that first called getInstance.
     */
    static Realm realm;

    static RealmHelper instance = null;

    public RealmHelper() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * The first call opens the default Realm through the constructor; later calls return the same
     * helper and leave realm untouched.
     */
    public static RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    /**
     * Builds an unmanaged RealmUser from a User without touching the database. user, its address
     * and its company must be non-null, since getRealmAddress and getRealmCompany dereference
     * them. Salutation, password, confirmPassword, imagePath, createdAt and externalId are not
     * copied and stay null or 0.
     */
    public static RealmUser createUser(User user) {
        RealmUser realmUser = new RealmUser();
        realmUser.setFirstName(user.getFirstName());
        realmUser.setBorn(user.getBorn());
        realmUser.setDay(user.getDay());
        realmUser.setMonth(user.getMonth());
        realmUser.setYear(user.getYear());
        realmUser.setNewsletters(user.isNewsletters());
        realmUser.setLanguage(user.getLanguage());
        realmUser.setUsername(user.getUsername());
        realmUser.setGender(user.getGender());
        realmUser.setLastName(user.getLastName());
        realmUser.setImage(user.getImage());
        realmUser.setEmail(user.getEmail());
        realmUser.setPhone(user.getPhone());
        realmUser.setAddress(getRealmAddress(user.getAddress()));
        realmUser.setCompany(getRealmCompany(user.getCompany()));
        return realmUser;
    }

    public static void createOrUpdateUser(User user) {
        // copyToRealmOrUpdate matches on the primary key email: if a user with the same email is
        // stored, every field is overwritten, including the ones createUser leaves null or 0;
        // otherwise a new row is added.
        RealmUser realmUser = createUser(user);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmUser);
        realm.commitTransaction();
    }

    /**
     * The setters run between beginTransaction and commitTransaction because Realm allows changes
     * to a managed object only inside a write transaction; the same holds for the update methods
     * below.
     */
    public static void createOrUpdateUserImage(RealmUser user, String img) {
        realm.beginTransaction();
        user.setImage(img);
        realm.commitTransaction();
    }

    public static void updateUserNameAndLastName(RealmUser user, String name, String lastName) {
        realm.beginTransaction();
        user.setFirstName(name);
        user.setLastName(lastName);
        realm.commitTransaction();
    }

    public static void updateUserPhone(RealmUser user, String phone) {
        realm.beginTransaction();
        user.setPhone(phone);
        realm.commitTransaction();
    }

    /**
     * born and the day, month and year parts are committed in one transaction, so readers never
     * see them out of step.
     */
    public static void updateUserBirthDate(RealmUser user,
                                           long born,
                                           int day,
                                           int month,
                                           int year) {
        realm.beginTransaction();
        user.setBorn(born);
        user.setDay(day);
        user.setMonth(month);
        user.setYear(year);
        realm.commitTransaction();
    }

    public static void updateUserEmail(RealmUser user, String email) {
        realm.beginTransaction();
        user.setEmail(email);
        realm.commitTransaction();
    }

    /**
     * Changes only the postal code, city, street and house number of the linked address; country,
     * addition and description keep their stored values. user.getAddress() must be non-null.
     */
    public static void updateAddress(RealmUser user, Address address) {
        realm.beginTransaction();
        user.getAddress().setPostalCode(address.getPostalCode());
        user.getAddress().setCity(address.getCity());
        user.getAddress().setStreet(address.getStreet());
        user.getAddress().setHouseNumber(address.getHouseNumber());
        realm.commitTransaction();
    }

    /**
     * Returns the first stored user, or null when none is stored.
     */
    public static RealmUser getUser() {
        return realm.where(RealmUser.class).findFirst();
    }

    /**
     * Copies street, country, city, house number and postal code into a new unmanaged
     * RealmAddress; address must be non-null.
     */
    public static RealmAddress getRealmAddress(Address address) {
        RealmAddress realmAddress = new RealmAddress();
        realmAddress.setStreet(address.getStreet());
        realmAddress.setCountry(address.getCountry());
        realmAddress.setCity(address.getCity());
        realmAddress.setHouseNumber(address.getHouseNumber());
        realmAddress.setPostalCode(address.getPostalCode());
        return realmAddress;
    }

    public static RealmCompany getRealmCompany(Company company) {
        RealmCompany realmCompany = new RealmCompany();
        realmCompany.setName(company.getName());
        realmCompany.setCompanyAccount(company.isCompanyAccount());
        realmCompany.setResellerRequest(company.isResellerRequest());
        return realmCompany;
    }

    public static Company getCompanyFromRealm(RealmCompany realmCompany) {
        Company company = new Company();
        company.setName(realmCompany.getName());
        company.setCompanyAccount(realmCompany.isCompanyAccount());
        company.setResellerRequest(realmCompany.isResellerRequest());
        return company;
    }

    public static void clearDb() {
        // executeTransaction commits all five deletes together, or cancels them if one throws, so
        // the store is not left half cleared.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(RealmCompany.class);
                realm.delete(RealmAddress.class);
                realm.delete(RealmUser.class);
                realm.delete(RealmCredit.class);
                realm.delete(RealmCreditValue.class);
            }
        });

    }

    /**
     * Inverse of createUser, reading a RealmUser into a new User; its address and company links
     * must be non-null.
     */
    public static User createUserFromRealmUser(RealmUser realmUser) {
        User user = new User();
        user.setFirstName(realmUser.getFirstName());
        user.setBorn(realmUser.getBorn());
        user.setDay(realmUser.getDay());
        user.setMonth(realmUser.getMonth());
        user.setYear(realmUser.getYear());
        user.setNewsletters(realmUser.isNewsletters());
        user.setLanguage(realmUser.getLanguage());
        user.setUsername(realmUser.getUsername());
        user.setGender(realmUser.getGender());
        user.setLastName(realmUser.getLastName());
        user.setImage(realmUser.getImage());
        user.setEmail(realmUser.getEmail());
        user.setPhone(realmUser.getPhone());
        user.setAddress(getAddressFromRealmAddress(realmUser.getAddress()));
        user.setCompany(getCompanyFromRealm(realmUser.getCompany()));
        return user;
    }

    public static Address getAddressFromRealmAddress(RealmAddress realmAddress) {
        Address address = new Address();
        address.setStreet(realmAddress.getStreet());
        address.setCountry(realmAddress.getCountry());
        address.setCity(realmAddress.getCity());
        address.setHouseNumber(realmAddress.getHouseNumber());
        address.setPostalCode(realmAddress.getPostalCode());
        return address;
    }

    /**
     * A null creditValue, a slot missing from the reply, gives 0 without a currency.
     */
    public static RealmCreditValue createRealmCreditValue(CreditValue creditValue){
        RealmCreditValue realmCreditValue = new RealmCreditValue();
        if (creditValue != null) {
            realmCreditValue.setCurrency(creditValue.getCurrency());
            realmCreditValue.setValue(creditValue.getValue());
        }
        return realmCreditValue;
    }

    /**
     * credit must be non-null. The fixed id 1 maps every credit to the same row: saving twice
     * through createOrUpdateCredit leaves one RealmCredit holding the second call's values.
     */
    public static RealmCredit createRealmCredit(Credit credit) {
        RealmCredit realmCredit = new RealmCredit();
        realmCredit.setDummyId(1);
        realmCredit.setPrimary(createRealmCreditValue(credit.getPrimary()));
        realmCredit.setSecondary(createRealmCreditValue(credit.getSecondary()));
        return realmCredit;
    }

    public static void createOrUpdateCredit(Credit credit) {
        RealmCredit realmCredit = createRealmCredit(credit);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmCredit);
        realm.commitTransaction();
    }

    /**
     * Returns the single stored credit, or null before the first createOrUpdateCredit and after
     * deleteCredit or clearDb.
     */
    public static RealmCredit getCredit() {
        return realm.where(RealmCredit.class).findFirst();
    }

    public static void deleteCredit() {
        // Removes all RealmCredit and RealmCreditValue rows in one transaction and leaves users,
        // addresses and companies in place.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(RealmCredit.class);
                realm.delete(RealmCreditValue.class);
            }
        });
    }
}
