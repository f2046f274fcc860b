/* The app's own certificate helper (copied as jquery.js beside certificate.html): fills every
   element with a data-key attribute from the JSON that DataInterface.getUserData() returns and
   shows the certificate image named by certImgName as the page background. */
function fillCertificate() {
    var data = JSON.parse(window.DataInterface.getUserData());
    if (data.certImgName) {
        document.getElementById('cert').style.backgroundImage = 'url("' + data.certImgName + '")';
    }
    var fields = document.querySelectorAll('[data-key]');
    for (var i = 0; i < fields.length; i++) {
        var value = data[fields[i].getAttribute('data-key')];
        fields[i].textContent = (value === undefined || value === null) ? '' : value;
    }
}
