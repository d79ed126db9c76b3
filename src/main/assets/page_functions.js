// The functions PrivacyActivity calls once a page has loaded.
function setCompany(name) {
    var items = document.getElementsByClassName('company');
    for (var i = 0; i < items.length; i++) items[i].textContent = name;
}
function textModify(name) {
    var items = document.getElementsByClassName('appname');
    for (var i = 0; i < items.length; i++) items[i].textContent = name;
}
function setNotice(text) {
    var notice = document.getElementById('notice');
    notice.textContent = text;
    notice.style.display = 'block';
}
